/*
 * Subclasses Kodein's TypeReference so the AppPreferences type, imported as PreferencesStore, is
 * kept at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.preferences

import prefs.AppPreferences as PreferencesStore

import org.kodein.type.TypeReference

class PreferencesModuleSingletonStoreType : TypeReference<PreferencesStore>()
