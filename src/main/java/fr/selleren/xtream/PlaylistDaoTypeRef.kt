package fr.selleren.xtream

import core.PlaylistDao
import org.kodein.type.TypeReference

/**
 * Subclassing keeps PlaylistDao as the type argument at runtime, despite erasure.
 */
class PlaylistDaoTypeRef : TypeReference<PlaylistDao>()
