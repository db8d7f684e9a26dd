/*
 * Turns each WorkInfo of a playlist refresh into a PlaylistTaskState and sends it to the producer
 * channel. A null WorkInfo is sent as null.
 */
package fr.selleren.work

import androidx.work.WorkInfo

import kotlinx.coroutines.channels.ProducerScope

import model.Playlist

import task.PlaylistTaskState
import task.TaskStatus

internal class WorkInfoStateMapper(private val scope: ProducerScope<PlaylistTaskState?>, private val playlist: Playlist) : suspend (WorkInfo?) -> Unit {
    override suspend fun invoke(workInfo: WorkInfo?) {
        // Only RUNNING maps to Running; every other state, finished ones included, reports
        // Scheduled.
        scope.send(
            workInfo?.let { PlaylistTaskState(it.id, if (it.state == WorkInfo.State.RUNNING) TaskStatus.Running else TaskStatus.Scheduled, playlist) }
        )
    }
}
