/*
 * Caches each playlist's series in memory from the Xtream API and fetches a series' details on
 * demand. Details are found only for a series already cached by refresh, because getDetails looks
 * it up in the cache first.
 */
package fr.selleren.xtream.repositories

import core.XtreamApi
import core.get
import fr.selleren.common.resolvers.SeriesResolver
import keys.IdKey
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.long
import model.Playlist
import models.Category
import models.Series

class SeriesRepo(private val api: XtreamApi) : SeriesResolver {
    /** Each playlist's series, by playlist id, as last refreshed. */
    private val series = ConcurrentHashMap<String, List<Series>>()

    override suspend fun getSeries(category: Category) = runCatching {
        // Matches by category id only, and returns an empty list before the first successful
        // refresh.
        series[category.playlistId].orEmpty().filter { it.categoryId == category.id }
    }

    override suspend fun refresh(playlist: Playlist) = api.get(playlist, "get_series").mapCatching { items ->
        series[playlist.id] = items.map {
            // Series are keyed by series_id, not stream_id as movies are.
            Series(playlist.id, it["series_id"].long, it["name"].content, it["category_id"].content)
        }
    }

    override suspend fun getDetails(playlist: Playlist, id: Serializable) = runCatching {
        // The id must be an IdKey of the series id to match; when nothing matches, first throws
        // and the Result fails.
        val show = series[playlist.id].orEmpty().first { IdKey(it.seriesId) == id }
        // The detail call sends the series id as series_id.
        api.getDetails(playlist, show, "get_series_info", "series_id" to show.seriesId).getOrThrow()
    }
}
