/*
 * Keeps the saved playlists in a state flow seeded from the preferences, and writes the whole list
 * back on each save, so observers see every change.
 */
package fr.selleren.xtream.repositories

import fr.selleren.common.resolvers.PlaylistResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import model.Playlist
import prefs.AppPreferences

/** The playlists saved in the preferences. */
class PlaylistRepo(private val preferences: AppPreferences) : PlaylistResolver {
    /**
     * The preferences are read only here; later changes come through save.
     */
    private val playlists = MutableStateFlow(preferences.playlists.read())

    override fun observePlaylists(): Flow<List<Playlist>> = playlists

    override suspend fun getPlaylist(id: String) = runCatching { playlists.value.first { it.id == id } }

    override suspend fun save(playlist: Playlist) = runCatching {
        // Replaces the playlist with the same id in place, or appends it. updateAndGet retries the
        // lambda under concurrent updates, so the flow keeps both changes.
        preferences.playlists.write(playlists.updateAndGet { list ->
            if (list.any { it.id == playlist.id }) list.map { if (it.id == playlist.id) playlist else it } else list + playlist
        })
    }
}
