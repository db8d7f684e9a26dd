package fr.selleren.atv.preferences.legacy

import android.content.Context

import org.kodein.type.TypeReference

/**
 * Subclassing preserves Context as a generic argument readable despite erasure.
 */
class PreferencesMigratorContextType2 : TypeReference<Context>()
