/*
 * Streams the refresh state of one playlist to a channelFlow producer. It resolves the playlist,
 * follows the WorkManager unique work of its RefreshPlaylist task, and sends each update through
 * WorkInfoStateMapper.
 */
package fr.selleren.work

import app.injection

import fr.selleren.common.resolvers.PlaylistResolver

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import org.kodein.di.direct
import org.kodein.di.instance

import task.PlaylistTaskState
import task.RefreshPlaylist

internal class PlaylistRefreshStatusFlow(private val playlistId: String, private val taskManager: TaskManagerImpl) : suspend (ProducerScope<PlaylistTaskState?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<PlaylistTaskState?>) {
        val playlistResolver: PlaylistResolver = injection.direct.instance()
        // If the lookup fails, the flow emits nothing.
        playlistResolver.getPlaylist(playlistId).onSuccess { playlist ->
            val workInfos = taskManager.workManager.getWorkInfosForUniqueWorkFlow(with(taskManager) { RefreshPlaylist(false, playlist).uniqueName() })
            // The unique name depends only on the playlist id. When no work exists, firstOrNull
            // yields null, which is sent as a null state.
            workInfos.map { it.firstOrNull() }.collectLatest(WorkInfoStateMapper(scope, playlist))
        }
    }
}
