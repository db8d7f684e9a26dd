package fr.selleren.common.entities

import kc.SettingsStore

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the generic type SettingsStore readable at runtime despite erasure.
 */
class SettingsStoreTypeReference : TypeReference<SettingsStore>()
