/*
 * Declares the app-wide state: the current playlist, as a state flow that can always be read.
 */
package fr.selleren.common.utils

import kotlinx.coroutines.flow.StateFlow
import model.Playlist

interface AppState {
    /** The playlist the app shows, null while none is saved. */
    val currentPlaylist: StateFlow<Playlist?>
}
