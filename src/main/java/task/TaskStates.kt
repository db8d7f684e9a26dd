package task

import java.util.UUID
import model.EpgSource
import model.Playlist

/** Where a scheduled refresh stands in WorkManager. */
enum class TaskStatus { Scheduled, Running }

/** The refresh work of a playlist: its work id and status. */
data class PlaylistTaskState(val id: UUID, val status: TaskStatus, val playlist: Playlist)

/** The refresh work of an EPG source: its work id and status. */
data class EpgTaskState(val id: UUID, val status: TaskStatus, val source: EpgSource)
