/*
 * WorkManager coroutine worker that refreshes one playlist through five resolvers looked up in the
 * app's Kodein container. doWork opens a coroutine scope so that refreshPlaylist can start the
 * channel, movie and series refreshes as concurrent children, and the scope waits for all of them.
 * The three SyncState fields record the outcome of each section. Each starts Pending, becomes
 * Running, then ends Done or Failed. Together they decide whether the playlist's refresh date is
 * saved and which work result is returned.
 */
package fr.selleren.work

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injection
import events.Hub
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock
import org.kodein.di.instance
import tasks.SyncState
import tasks.TaskState
import tasks.TaskUpdate

@Keep
class RefreshPlaylistTask(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * Kodein's by instance() delegate resolves each resolver only on first access, not when the
     * worker is constructed.
     */
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()
    private val channelResolver: ChannelResolver by injection.di.instance()
    private val movieResolver: MovieResolver by injection.di.instance()
    private val seriesResolver: SeriesResolver by injection.di.instance()
    /**
     * Each async block writes only its own field, so the three concurrent children never assign
     * the same variable.
     */
    internal var channels: SyncState = SyncState.Pending
    internal var movies: SyncState = SyncState.Pending
    internal var series: SyncState = SyncState.Pending

    override suspend fun doWork(): Result = coroutineScope { refreshPlaylist() }

    /**
     * Refreshes the playlist named in the task:// tag: its categories, then its channels, movies
     * and series side by side. Any part that fails fails the run; a success stamps the playlist's
     * refresh date. Running, then Done or Failed, is posted on the event hub.
     */
    private suspend fun CoroutineScope.refreshPlaylist(): Result {
        val playlistId = tags.filter { it.startsWith("task://") }.firstNotNullOfOrNull { Uri.parse(it).getQueryParameter("playlist_id") }
        // A missing id or a failed lookup returns failure before any event is posted, so listeners
        // never see Running for this run.
        val playlist = playlistId?.let { playlistResolver.getPlaylist(it).getOrNull() } ?: return Result.failure()
        val bus = Hub.instance().events
        bus.tryEmit(TaskUpdate(id, TaskState.Running, playlist))
        channels = SyncState.Running
        movies = SyncState.Running
        series = SyncState.Running
        // Categories must be refreshed first; if that fails, all three sections are marked Failed
        // and none of their refreshes run.
        if (categoryResolver.refresh(playlist).isFailure) {
            channels = SyncState.Failed
            movies = SyncState.Failed
            series = SyncState.Failed
        } else {
            // A failure returned as a Result only marks its field; an exception thrown by a
            // refresh propagates from awaitAll and leaves refreshPlaylist before the final event.
            listOf(
                async { channels = syncState(channelResolver.refresh(playlist)) },
                async { movies = syncState(movieResolver.refresh(playlist)) },
                async { series = syncState(seriesResolver.refresh(playlist)) },
            ).awaitAll()
        }
        // For example, channels Done, movies Failed and series Done gives true, so nothing is
        // saved, Failed is posted and failure is returned.
        val failed = SyncState.Failed in listOf(channels, movies, series)
        if (!failed) {
            // lastRefresh is stamped only when all three sections succeeded, so a partial refresh
            // keeps the older date.
            playlistResolver.save(playlist.copy(settings = playlist.settings.copy(lastRefresh = Clock.System.now())))
        }
        bus.tryEmit(TaskUpdate(id, if (failed) TaskState.Failed else TaskState.Done, playlist))
        return if (failed) Result.failure() else Result.success()
    }

    /**
     * Named with the kotlin prefix because a bare Result inside a worker refers to the WorkManager
     * result type.
     */
    private fun syncState(result: kotlin.Result<Unit>) = if (result.isSuccess) SyncState.Done else SyncState.Failed
}
