package fr.selleren.common.resolvers

import model.Playlist

/** What movies and series have in common. */
interface VodResolver {
    /** Downloads the playlist's movies or series from its provider. */
    suspend fun refresh(playlist: Playlist): Result<Unit>
}
