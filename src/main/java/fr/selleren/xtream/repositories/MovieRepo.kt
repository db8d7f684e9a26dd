/*
 * Caches each playlist's movies in memory from the Xtream API and fetches a movie's details on
 * demand. Details are found only for a movie already cached by refresh, because getDetails looks
 * it up in the cache first.
 */
package fr.selleren.xtream.repositories

import core.XtreamApi
import core.get
import fr.selleren.common.resolvers.MovieResolver
import keys.IdKey
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.long
import model.Playlist
import models.Category
import models.Movie

class MovieRepo(private val api: XtreamApi) : MovieResolver {
    /** Each playlist's movies, by playlist id, as last refreshed. */
    private val movies = ConcurrentHashMap<String, List<Movie>>()

    override suspend fun getMovies(category: Category) = runCatching {
        // Matches by category id only, and returns an empty list before the first successful
        // refresh.
        movies[category.playlistId].orEmpty().filter { it.categoryId == category.id }
    }

    override suspend fun refresh(playlist: Playlist) = api.get(playlist, "get_vod_streams").mapCatching { items ->
        movies[playlist.id] = items.map {
            Movie(playlist.id, it["stream_id"].long, it["name"].content, it["category_id"].content)
        }
    }

    override suspend fun getDetails(playlist: Playlist, id: Serializable) = runCatching {
        // The id must be an IdKey of the stream id to match; when nothing matches, first throws
        // and the Result fails.
        val movie = movies[playlist.id].orEmpty().first { IdKey(it.streamId) == id }
        // The detail call sends the movie's stream id as vod_id.
        api.getDetails(playlist, movie, "get_vod_info", "vod_id" to movie.streamId).getOrThrow()
    }
}
