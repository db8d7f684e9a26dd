/*
 * Subclasses Kodein's TypeReference so the Preferences type, imported as ConfigStore, is kept at
 * runtime for lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.preferences

import fr.selleren.common.utils.Preferences as ConfigStore

import org.kodein.type.TypeReference

class PreferencesModuleBindConfigType : TypeReference<ConfigStore>()
