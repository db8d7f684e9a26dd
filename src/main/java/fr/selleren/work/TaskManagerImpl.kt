package fr.selleren.work

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.await

import app.injection

import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import org.kodein.di.instance

import task.EpgTaskState
import task.PlaylistTaskState
import task.RefreshEpg
import task.RefreshPlaylist
import task.Task

class TaskManagerImpl : TaskManager {

    val events: MutableSharedFlow<Any?> = MutableSharedFlow(0, 1)

    private val context: Context by injection.di.instance()

    /**
     * Reading context here resolves the injection while the instance is constructed, so injection
     * must be set up first.
     */
    val workManager: WorkManager = WorkManager.getInstance(context)

    override suspend fun cancelEpgRefresh(task: RefreshEpg): Result<Unit> = runCatching {
        // Cancels the task's unique work on the WorkManager task executor
        // Waits for the operation, cancelling its future when the coroutine is cancelled
        workManager.cancelUniqueWork(task.uniqueName()).await()
        Unit
    }

    override suspend fun cancelAllWork(): Result<Unit> = runCatching {
        // Cancels all work on the WorkManager task executor
        // Waits for the operation, cancelling its future when the coroutine is cancelled
        workManager.cancelAllWork().await()
        Unit
    }

    override suspend fun enqueueRefresh(task: Task, delay: Duration) {
        when (task) {
            is RefreshPlaylist -> {
                // Times are taken in UTC so the comparison does not depend on the device time
                // zone.
                val now = Clock.System.now()
                val nextRefresh: Instant = task.playlist.nextRefresh()
                // Time left until the next refresh, at least 10 seconds
                val untilNextRefresh: Duration = if (nextRefresh.compareTo(now) < 0) {
                    10.toDuration(DurationUnit.SECONDS)
                } else {
                    maxOf(nextRefresh - now, 10.toDuration(DurationUnit.SECONDS))
                }

                // Any work under the same unique name is cancelled and replaced, so each enqueue
                // restarts the periodic schedule. The interval comes from the playlist settings,
                // in minutes.
                // Enqueues the work, then waits for the operation, cancelling its future when the
                // coroutine is cancelled
                workManager.enqueueUniquePeriodicWork(
                    task.uniqueName(), ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    PeriodicWorkRequest.Builder(RefreshPlaylistTask::class.java, task.playlist.settings.refreshInterval.inWholeMinutes, TimeUnit.MINUTES)
                        .setInitialDelay(if (task.immediate) delay.inWholeSeconds else (delay + untilNextRefresh).inWholeSeconds, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                        .addTag("RefreshPlaylist").addTag(task.detailedName()).addTag(task.uniqueName())
                        .build()
                ).await()
            }

            is RefreshEpg -> {
                val now = Clock.System.now()
                // Next refresh of the source, no earlier than one minute from now
                val refreshAt: Instant = maxOf(
                    task.source.lastUpdate + task.source.refreshInterval,
                    now + 1.toDuration(DurationUnit.MINUTES)
                )
                val initialDelay = delay + (
                    if (refreshAt.compareTo(now) <= 0) 2.toDuration(DurationUnit.MINUTES) else refreshAt - now
                )

                // Enqueues the work, then waits for the operation, cancelling its future when the
                // coroutine is cancelled
                workManager.enqueueUniquePeriodicWork(
                    task.uniqueName(), ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    PeriodicWorkRequest.Builder(RefreshEpgWorker::class.java, task.source.refreshInterval.inWholeMinutes, TimeUnit.MINUTES)
                        .setInitialDelay(if (task.immediate) delay.inWholeSeconds else initialDelay.inWholeSeconds, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                        .addTag("RefreshEpg").addTag(task.detailedName()).addTag(task.uniqueName())
                        .build()
                ).await()
            }
        }
    }

    override fun getPlaylistState(playlistId: String): Flow<PlaylistTaskState?> = channelFlow(PlaylistRefreshStatusFlow(playlistId, this))

    override fun getEpgState(sourceId: String): Flow<EpgTaskState?> = channelFlow(EpgRefreshStatusFlow(sourceId, this))

    // Unique work name of a task, also added to its work request as a tag
    internal fun Task.uniqueName(): String = when (this) {
        is RefreshPlaylist -> "task://selleren.fr?name=RefreshPlaylist&playlist_id=${playlist.id}"
        is RefreshEpg -> "task://selleren.fr?name=RefreshEpg&source_id=${source.id}"
    }

    /**
     * This name includes the immediate flag, so work started each way can be told apart by tag.
     */
    private fun Task.detailedName(): String = when (this) {
        is RefreshPlaylist -> "task://selleren.fr?name=RefreshPlaylist&playlist_id=${playlist.id}&immediate=$immediate"
        is RefreshEpg -> "task://selleren.fr?name=RefreshEpg&source_id=${source.id}&immediate=$immediate"
    }
}
