/*
 * Streams the refresh state of one EPG source to a channelFlow producer. It resolves the source,
 * watches the WorkManager unique work of that source's RefreshEpg task, and hands the first
 * WorkInfo of each update to EpgWorkInfoStateMapper.
 */
package fr.selleren.work

import app.injection

import fr.selleren.common.resolvers.EpgResolver

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import org.kodein.di.direct
import org.kodein.di.instance

import task.EpgTaskState
import task.RefreshEpg

internal class EpgRefreshStatusFlow(private val sourceId: String, private val taskManager: TaskManagerImpl) : suspend (ProducerScope<EpgTaskState?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<EpgTaskState?>) {
        val epgResolver: EpgResolver = injection.direct.instance()
        // A failed source lookup emits nothing, so collectors then see no state for this source.
        epgResolver.getSource(sourceId).onSuccess { source ->
            val workInfos = taskManager.workManager.getWorkInfosForUniqueWorkFlow(with(taskManager) { RefreshEpg(false, source).uniqueName() })
            // The immediate flag passed to RefreshEpg is not part of the unique name, so this
            // matches the enqueued work. collectLatest drops an unfinished send when a newer list
            // arrives, and an empty list becomes null.
            workInfos.map { it.firstOrNull() }.collectLatest(EpgWorkInfoStateMapper(scope, source))
        }
    }
}
