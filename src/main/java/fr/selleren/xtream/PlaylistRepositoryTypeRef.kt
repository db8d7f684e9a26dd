package fr.selleren.xtream

import repository.PlaylistRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps PlaylistRepository as the type argument at runtime, despite erasure.
 */
class PlaylistRepositoryTypeRef : TypeReference<PlaylistRepository>()
