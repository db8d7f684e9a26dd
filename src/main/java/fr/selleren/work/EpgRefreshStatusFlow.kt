package fr.selleren.work

import ai.u_2

import di.injection

import kotlinx.coroutines.flow.map

import org.kodein.type.generic

import repository.EpgRepository

import task.RefreshEpg

internal class EpgRefreshStatusFlow(private val tag: String, private val manager: TaskManagerImpl) : suspend (u_2<Any?>) -> Unit {
    override suspend fun invoke(scope: u_2<Any?>) {
        val epgRepository: EpgRepository = yh.c0_2.D(injection).b(generic<EpgRepository>(), null)
        // A failed source lookup emits nothing, so collectors then see no state for this tag.
        epgRepository.getSource(tag).onSuccess { status ->
            val workInfos = manager.manager.G0(with(manager) { RefreshEpg(false, status).uniqueName() })
            // Only the first work item per update is mapped; an empty list maps to null.
            yh.c0_2.l(workInfos.map { it.firstOrNull() }, EpgWorkInfoStateMapper(scope, status))
        }
    }
}
