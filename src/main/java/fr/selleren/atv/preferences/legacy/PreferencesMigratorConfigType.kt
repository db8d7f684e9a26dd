package fr.selleren.atv.preferences.legacy

import mc.ConfigStore

import org.kodein.type.TypeReference

/**
 * Keeps ConfigStore as a superclass type argument Kodein reads at runtime.
 */
class PreferencesMigratorConfigType : TypeReference<ConfigStore>()
