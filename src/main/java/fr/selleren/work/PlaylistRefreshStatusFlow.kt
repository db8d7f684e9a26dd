package fr.selleren.work

import ai.u_2

import di.injection

import kotlinx.coroutines.flow.map

import org.kodein.type.generic

import repository.PlaylistRepository

import task.PlaylistTaskState
import task.RefreshPlaylist

internal class PlaylistRefreshStatusFlow(private val tag: String, private val manager: TaskManagerImpl) : suspend (u_2<PlaylistTaskState?>) -> Unit {
    override suspend fun invoke(scope: u_2<PlaylistTaskState?>) {
        val playlistRepository: PlaylistRepository = yh.c0_2.D(injection).b(generic<PlaylistRepository>(), null)
        // On a failed playlist lookup nothing is emitted, and the flow ends without a state.
        playlistRepository.getPlaylist(tag).onSuccess { status ->
            val workInfos = manager.manager.G0(with(manager) { RefreshPlaylist(false, status).uniqueName() })
            // Only the first work item per update is mapped; an empty list yields null.
            yh.c0_2.l(workInfos.map { it.firstOrNull() }, WorkInfoStateMapper(scope, status))
        }
    }
}
