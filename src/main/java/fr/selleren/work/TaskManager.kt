/*
 * Declares the scheduling contract for periodic playlist and EPG refreshes: enqueue a task with a
 * delay, cancel it, and observe each refresh's state as a flow keyed by playlist or source id.
 */
package fr.selleren.work

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import task.EpgTaskState
import task.PlaylistTaskState
import task.RefreshEpg
import task.Task

/** Schedules the periodic refreshes of playlists and EPG sources, and reports their work. */
interface TaskManager {
    /** Schedules the task's periodic work, first run after [delay] (plus the wait until it is due, unless immediate). */
    suspend fun enqueueRefresh(task: Task, delay: Duration)

    /**
     * Stops the periodic work of this EPG refresh; the outcome comes back as a Result instead of a
     * throw.
     */
    suspend fun cancelEpgRefresh(task: RefreshEpg): Result<Unit>

    /**
     * Cancels all scheduled work at once, reporting a failure in the Result.
     */
    suspend fun cancelAllWork(): Result<Unit>

    /** The refresh work of the playlist with this id; nothing when there is no such playlist. */
    fun getPlaylistState(playlistId: String): Flow<PlaylistTaskState?>

    /** The refresh work of the EPG source with this id; nothing when there is no such source. */
    fun getEpgState(sourceId: String): Flow<EpgTaskState?>
}
