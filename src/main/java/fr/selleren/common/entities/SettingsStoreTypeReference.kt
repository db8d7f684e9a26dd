/*
 * Subclassing TypeReference captures the SettingsStore type as a Kodein type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.common.entities

import core.SettingsStore

import org.kodein.type.TypeReference

class SettingsStoreTypeReference : TypeReference<SettingsStore>()
