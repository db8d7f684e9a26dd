package settings

interface AppSettings
