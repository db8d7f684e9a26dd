package fr.selleren.common.utils

interface Preferences
