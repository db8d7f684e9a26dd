package core

interface SettingsStore

interface CategoryDao

interface XtreamApi

interface XtreamCredentials
