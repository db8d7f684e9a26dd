package fr.selleren.work

interface TaskManager
