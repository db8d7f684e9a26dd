package pages

/** The settings page base under its other name. */
typealias SettingsPage = page.PageCompose
