package fr.selleren.common.utils

interface AppState
