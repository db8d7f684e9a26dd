package fr.selleren.work

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import di.injection
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
import kotlinx.coroutines.coroutineScope
import org.kodein.di.instance
import tasks.SyncState

@Keep
class RefreshPlaylistTask(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * Kodein instance() delegates resolve on first access, not when the worker is constructed.
     */
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()
    private val channelResolver: ChannelResolver by injection.di.instance()
    private val movieResolver: MovieResolver by injection.di.instance()
    private val seriesResolver: SeriesResolver by injection.di.instance()
    /**
     * Each sync state starts as Pending. These states are internal, so code elsewhere in the
     * module can read and update them.
     */
    internal var channels: SyncState = SyncState.Pending
    internal var movies: SyncState = SyncState.Pending
    internal var series: SyncState = SyncState.Pending

    /**
     * coroutineScope makes doWork wait for every child coroutine launched by refreshPlaylist
     * before returning.
     */
    override suspend fun doWork(): Result = coroutineScope { refreshPlaylist() }
}
