package task

import model.EpgSource
import model.Playlist

/** A refresh that TaskManager schedules; an immediate one does not wait for its due date. */
sealed interface Task

data class RefreshPlaylist(val immediate: Boolean, val playlist: Playlist) : Task

data class RefreshEpg(val immediate: Boolean, val source: EpgSource) : Task
