/*
 * Declares the playlist store: callers watch the saved list as a flow, fetch one playlist by id,
 * and save to add or replace by id.
 */
package fr.selleren.common.resolvers

import kotlinx.coroutines.flow.Flow
import model.Playlist

interface PlaylistResolver {
    /** The saved playlists, again each time one is saved. */
    fun observePlaylists(): Flow<List<Playlist>>

    suspend fun getPlaylist(id: String): Result<Playlist>

    /** Adds the playlist, or replaces the saved one with its id. */
    suspend fun save(playlist: Playlist): Result<Unit>
}
