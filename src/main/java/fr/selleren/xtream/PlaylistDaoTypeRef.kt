/*
 * Captures PlaylistDao as a Kodein TypeReference, so its type is available at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.PlaylistDao
import org.kodein.type.TypeReference

class PlaylistDaoTypeRef : TypeReference<PlaylistDao>()
