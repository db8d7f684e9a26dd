package data

import model.Playlist

/** What the root screen keeps of the playlist it shows. */
data class PlaylistState(val playlist: Playlist)
