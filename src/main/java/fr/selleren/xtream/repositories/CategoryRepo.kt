/*
 * Keeps each playlist's categories in memory; refresh downloads them from the Xtream API and
 * getCategories reads them back.
 */
package fr.selleren.xtream.repositories

import core.XtreamApi
import core.get
import fr.selleren.common.resolvers.CategoryResolver
import java.util.concurrent.ConcurrentHashMap
import model.Playlist
import models.Category
import models.ContentType

class CategoryRepo(private val api: XtreamApi) : CategoryResolver {
    /** Each playlist's categories, by playlist id, as last refreshed. */
    private val categories = ConcurrentHashMap<String, List<Category>>()

    /**
     * Returns an empty list, not a failure, for a playlist that was never refreshed successfully.
     */
    override suspend fun getCategories(playlist: Playlist) = runCatching { categories[playlist.id].orEmpty() }

    override suspend fun refresh(playlist: Playlist) = runCatching {
        // The three category calls run in turn and are merged into one list: live first, then
        // movies, then series. If any call fails, getOrThrow aborts and the previous list stays,
        // because the map is written only after all three succeed.
        categories[playlist.id] = listOf(
            "get_live_categories" to ContentType.Live,
            "get_vod_categories" to ContentType.Movies,
            "get_series_categories" to ContentType.Series,
        ).flatMap { (action, type) ->
            api.get(playlist, action).getOrThrow()
                .map { Category(playlist.id, it["category_id"].content, it["category_name"].content, type) }
        }
    }
}
