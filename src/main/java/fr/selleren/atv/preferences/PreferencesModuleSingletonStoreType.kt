package fr.selleren.atv.preferences

import ab.PreferencesStore

import org.kodein.type.TypeReference

/**
 * Captures PreferencesStore as a runtime type token for Kodein instance resolution.
 */
class PreferencesModuleSingletonStoreType : TypeReference<PreferencesStore>()
