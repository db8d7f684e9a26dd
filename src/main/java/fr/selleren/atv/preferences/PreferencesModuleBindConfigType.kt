package fr.selleren.atv.preferences

import mc.ConfigStore

import org.kodein.type.TypeReference

/**
 * Keeps ConfigStore as a runtime-visible type argument for Kodein lookups.
 */
class PreferencesModuleBindConfigType : TypeReference<ConfigStore>()
