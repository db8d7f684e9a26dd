package fr.selleren.work

import ai.u_2

import h2.l0_2
import h2.m0_2

import model.Playlist

import task.PlaylistTaskState
import task.TaskStatus

internal class WorkInfoStateMapper(private val scope: u_2<PlaylistTaskState?>, private val state: Playlist) : suspend (m0_2?) -> Unit {
    /**
     * A null work item emits null; any state other than RUNNING is reported as Scheduled.
     */
    override suspend fun invoke(workInfo: m0_2?) {
        (scope as ai.j_2<PlaylistTaskState?>).k(
            workInfo?.let { PlaylistTaskState(it.a, if (it.b == l0_2.RUNNING) TaskStatus.Running else TaskStatus.Scheduled, state) }
        )
    }
}
