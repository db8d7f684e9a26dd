package fr.selleren.work

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injection
import events.Hub
import fr.selleren.common.resolvers.EpgResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import org.kodein.di.instance
import tasks.TaskState
import tasks.TaskUpdate

@Keep
class RefreshEpgWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork() = runCatching {
        withContext(Dispatchers.IO) {
            val tag = tags.first { it.startsWith("task://") }
            // The !! throws when the tag lacks source_id, which again ends in failure before any
            // event.
            val sourceId = Uri.parse(tag).getQueryParameter("source_id")!!
            val resolver: EpgResolver by injection.di.instance()
            val task = resolver.createTask(sourceId).getOrThrow()
            val bus = Hub.instance().events
            bus.tryEmit(TaskUpdate(id, TaskState.Running, task))
            resolver.sync(task)
                .onFailure { bus.tryEmit(TaskUpdate(id, TaskState.Failed, task)) }
                .onSuccess {
                    bus.tryEmit(TaskUpdate(id, TaskState.Done, task))
                    // The finish time is stamped only after Done is posted, so listeners can see
                    // Done before the task is updated.
                    resolver.update(task.copy(finishedAt = Clock.System.now()))
                }
                .getOrThrow()
        }
    }.fold(
        onSuccess = {
            Result.success()
        },
        onFailure = {
            Log.e("RefreshEpgWorker", "System.out", it)
            Result.failure()
        }
    )
}
