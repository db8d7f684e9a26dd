/*
 * Captures the Android Context type as a Kodein TypeReference for runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream.repositories

import android.content.Context
import org.kodein.type.TypeReference

class MovieRepoContextTypeRef : TypeReference<Context>()
