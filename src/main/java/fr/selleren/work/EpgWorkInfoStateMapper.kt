/*
 * Turns WorkManager work items into EPG task states for a producer, as a suspending function
 * object that can be passed straight to a collector. Each state carries the work's id and the
 * fixed source given at construction.
 */
package fr.selleren.work

import androidx.work.WorkInfo

import kotlinx.coroutines.channels.ProducerScope

import model.EpgSource

import task.EpgTaskState
import task.TaskStatus

internal class EpgWorkInfoStateMapper(private val scope: ProducerScope<EpgTaskState?>, private val source: EpgSource) : suspend (WorkInfo?) -> Unit {
    /**
     * A null work item emits null; any state other than RUNNING is reported as Scheduled.
     */
    override suspend fun invoke(workInfo: WorkInfo?) {
        // send suspends while the producer's channel cannot take the value, so the collector waits
        // for the consumer.
        scope.send(
            workInfo?.let { EpgTaskState(it.id, if (it.state == WorkInfo.State.RUNNING) TaskStatus.Running else TaskStatus.Scheduled, source) }
        )
    }
}
