/*
 * Derives the current playlist from the playlist store's saved list and exposes it, along with the
 * event hub's stream, as flows for screens. The state flow starts sharing at construction, so its
 * value is filled in as soon as the store emits. It holds the first saved playlist, or null when
 * the list is empty.
 */
package fr.selleren.common.utils

import events.Hub
import fr.selleren.common.resolvers.PlaylistResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.Playlist

/**
 * The current playlist is the first saved one. It is emitted again whenever it is saved, which a
 * refresh does when it stamps its date.
 */
class DefaultAppState(playlistResolver: PlaylistResolver) : AppState {
    /**
     * Collected eagerly in an unconfined scope that this class keeps no handle to, so it keeps
     * collecting for the object's whole life. A StateFlow skips values equal to the current one,
     * so a save that leaves the first playlist unchanged emits nothing.
     */
    override val currentPlaylist: StateFlow<Playlist?> = playlistResolver.observePlaylists()
        .map { it.firstOrNull() }
        .stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, null)

    /**
     * This is the same flow as currentPlaylist, typed as a plain Flow; updates below is the same
     * flow again.
     */
    val playlist: Flow<Playlist?> get() = currentPlaylist

    /** The current playlist, again after each refresh of its content. */
    val updates: Flow<Playlist?> get() = currentPlaylist

    /** The task updates the workers post on the event hub. */
    val events: Flow<Any?> get() = Hub.instance().events
}
