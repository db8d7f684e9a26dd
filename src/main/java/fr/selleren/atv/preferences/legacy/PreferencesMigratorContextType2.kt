/*
 * Subclasses Kodein's TypeReference so Android's Context type is kept at runtime for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.preferences.legacy

import android.content.Context

import org.kodein.type.TypeReference

class PreferencesMigratorContextType2 : TypeReference<Context>()
