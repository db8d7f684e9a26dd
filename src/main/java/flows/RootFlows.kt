/*
 * Combines the home row sources into row lists and gives a playlist's task state. CombinedRowsFlow
 * delegates to combine, so it first emits once every source flow has emitted, then again on each
 * later emission, rebuilding every row of rowsById in that map's order. LatestTransform asks the
 * TaskManager from the DI container for the playlist's state flow.
 */
package flows

import app.injection
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import fr.selleren.work.TaskManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import model.Playlist
import models.Channel
import models.Movie
import models.Series
import org.kodein.di.direct
import org.kodein.di.instance
import task.PlaylistTaskState

/**
 * The home rows the settings list, in their order, each with its items from the five row flows (trending, pending,
 * recently added, favourites, live groups). [id], from the call site, is not used.
 */
class CombinedRowsFlow(id: Int, rowFlows: Array<out Flow<List<Any>>>, rowsById: Map<Long, Row>) :
    Flow<List<Pair<Row, List<Any>>>> by combine(*rowFlows, transform = { rows -> rowsById.values.map { it to itemsOf(it.type, rows) } })

/**
 * rows must come in the order listed on CombinedRowsFlow, since the index picks the source.
 */
private fun itemsOf(type: RowType, rows: Array<List<Any>>): List<Any> = when (type) {
    RowType.TrendingMovies -> rows[0].filterIsInstance<Movie>()
    RowType.TrendingSeries -> rows[0].filterIsInstance<Series>()
    // Pending items split by kind: Channels go to PendingChannel, everything else to PendingVod.
    RowType.PendingVod -> rows[1].filter { it !is Channel }
    RowType.PendingChannel -> rows[1].filterIsInstance<Channel>()
    RowType.RecentlyAddedVod -> rows[2]
    RowType.FavoriteVod -> rows[3]
    RowType.LiveGroups -> rows[4]
}

/** The refresh state of a playlist's background work; null without a playlist. */
class LatestTransform(id: Int, continuation: Continuation<*>?) : suspend (Playlist?) -> Flow<PlaylistTaskState?> {
    override suspend fun invoke(playlist: Playlist?) =
        playlist?.let { injection.direct.instance<TaskManager>().getPlaylistState(it.id) } ?: flowOf(null)
}
