package jc

interface AppSettings
