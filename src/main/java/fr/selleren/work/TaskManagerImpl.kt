package fr.selleren.work

import android.content.Context

import bi.k1_2

import di.inject

import h2.a0_2
import h2.o0_2

import i2.f0_2

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import task.RefreshEpg
import task.RefreshPlaylist
import task.Task
import fr.selleren.work.TaskManager

class TaskManagerImpl : TaskManager {

    val events: k1_2<Any?> = a5.x_2.c(0, 1)

    private val context: Context by inject()

    /**
     * Reading context here resolves the injection while the instance is constructed, so injection
     * must be set up first.
     */
    val manager: f0_2 = f0_2.F0(context)

    override suspend fun cancelEpgRefresh(task: RefreshEpg): Result<Unit> = runCatching {
        // Cancels the task's unique work on the WorkManager task executor
        val runnable: r2.e_2 = r2.c_2(manager, task.uniqueName(), true)
        (manager.r as t2.c_2).a(runnable)
        // The operation's future; the call only returns or throws once the cancellation has been
        // applied.
        val result = runnable.a.d
        // Waits for the operation, cancelling its future when the coroutine is cancelled
        if (result.isDone) {
            try {
                result.get()
            } catch (e: ExecutionException) {
                // Unwrapping means the failed Result holds the real cause instead of the executor
                // wrapper.
                throw e.cause ?: e
            }
        } else {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellable = yh.i_2<Any?>(1, r7.a_2.D0(continuation))
                cancellable.v()
                result.n(h2.q_2(cancellable, result, 2), h2.i_2.INSTANCE)
                cancellable.x(h2.r_2(result, 2))
                cancellable.s()
            }
        }
        Unit
    }

    override suspend fun cancelAllWork(): Result<Unit> = runCatching {
        // Cancels all work on the WorkManager task executor
        val runnable: r2.e_2 = r2.d_2(manager)
        (manager.r as t2.c_2).a(runnable)
        val result = runnable.a.d
        // Waits for the operation, cancelling its future when the coroutine is cancelled
        if (result.isDone) {
            try {
                result.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        } else {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellable = yh.i_2<Any?>(1, r7.a_2.D0(continuation))
                cancellable.v()
                result.n(h2.q_2(cancellable, result, 1), h2.i_2.INSTANCE)
                cancellable.x(h2.r_2(result, 1))
                cancellable.s()
            }
        }
        Unit
    }

    override suspend fun enqueueRefresh(task: Task, delay: Long) {
        when (task) {
            is RefreshPlaylist -> {
                // Times are taken in UTC so the comparison does not depend on the device time
                // zone.
                val now = hi.d_2(java.time.Clock.systemUTC().instant())
                val nextRefresh: hi.d_2 = com.bumptech.glide.e_2.i0(task.playlist)
                // Time left until the next refresh, at least 10 seconds
                val threshold: Long = if (nextRefresh.compareTo(now) < 0) {
                    o0_2.v0(10, wh.d_2.SECONDS)
                } else {
                    q2.h_2.n(wh.b_2(nextRefresh.b(now)), wh.b_2(o0_2.v0(10, wh.d_2.SECONDS))).a
                }

                // Any work under the same unique name is cancelled and replaced, so each enqueue
                // restarts the periodic schedule. The interval comes from the playlist settings,
                // in minutes.
                val result = (manager.D0(
                    task.uniqueName(), h2.j_2.CANCEL_AND_REENQUEUE,
                    a0_2(RefreshPlaylistTask::class.java, wh.b_2.i(task.playlist.settings.refreshInterval), TimeUnit.MINUTES)
                        .d(if (task.immediate) wh.b_2.j(delay) else wh.b_2.j(wh.b_2.p(delay, threshold)), TimeUnit.SECONDS)
                        .c(h2.a_2.EXPONENTIAL, TimeUnit.MINUTES)
                        .a("RefreshPlaylist").a(task.detailedName()).a(task.uniqueName())
                        .b()
                ) as i2.o_2).d
                // Waits for the operation, cancelling its future when the coroutine is cancelled
                if (result.isDone) {
                    try {
                        result.get()
                    } catch (e: ExecutionException) {
                        // Unwrapping means callers see the real failure instead of the executor
                        // wrapper.
                        throw e.cause ?: e
                    }
                } else {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val cancellable = yh.i_2<Any?>(1, r7.a_2.D0(continuation))
                        cancellable.v()
                        result.n(h2.q_2(cancellable, result, 3), h2.i_2.INSTANCE)
                        cancellable.x(h2.r_2(result, 3))
                        cancellable.s()
                    }
                }
            }

            is RefreshEpg -> {
                val now = hi.d_2(java.time.Clock.systemUTC().instant())
                // Next refresh of the source, no earlier than one minute from now
                val refreshAt: hi.d_2 = q2.h_2.n(
                    task.source.lastUpdate.d(task.source.refreshInterval),
                    now.d(o0_2.v0(1, wh.d_2.MINUTES))
                )
                val initialDelay = wh.b_2.p(
                    delay,
                    if (refreshAt.compareTo(now) <= 0) o0_2.v0(2, wh.d_2.MINUTES) else refreshAt.b(now)
                )

                val result = (manager.D0(
                    task.uniqueName(), h2.j_2.CANCEL_AND_REENQUEUE,
                    a0_2(RefreshEpgWorker::class.java, wh.b_2.i(task.source.refreshInterval), TimeUnit.MINUTES)
                        .d(if (task.immediate) wh.b_2.j(delay) else wh.b_2.j(initialDelay), TimeUnit.SECONDS)
                        .c(h2.a_2.EXPONENTIAL, TimeUnit.MINUTES)
                        .a("RefreshEpg").a(task.detailedName()).a(task.uniqueName())
                        .b()
                ) as i2.o_2).d
                // Waits for the operation, cancelling its future when the coroutine is cancelled
                if (result.isDone) {
                    try {
                        result.get()
                    } catch (e: ExecutionException) {
                        throw e.cause ?: e
                    }
                } else {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val cancellable = yh.i_2<Any?>(1, r7.a_2.D0(continuation))
                        cancellable.v()
                        result.n(h2.q_2(cancellable, result, 4), h2.i_2.INSTANCE)
                        cancellable.x(h2.r_2(result, 4))
                        cancellable.s()
                    }
                }
            }
        }
    }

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
