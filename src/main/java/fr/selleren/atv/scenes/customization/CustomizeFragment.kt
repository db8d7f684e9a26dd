/*
 * Builds a flat page from CustomizeViewModel's sections and rebuilds it on every change:
 * doOnResume calls reload for each emission, and getItems reads the current value.
 */
package fr.selleren.atv.scenes.customization

import androidx.fragment.app.viewModels
import fr.selleren.atv.scenes.settings.FilterChannelPage
import kotlinx.coroutines.CoroutineScope
import model.Playlist
import models.Category
import models.ContentType
import page.PageCompose
import page.PageItem

/** The sections of [CustomizeViewModel]: each playlist, then its categories; a live one opens its channels. */
class CustomizeFragment : PageCompose() {
    private val viewModel: CustomizeViewModel by viewModels()

    override suspend fun doOnResume(scope: CoroutineScope) = viewModel.sections.collect { reload() }

    /**
     * Each section is a pair of playlist and categories; a header item with the playlist id comes
     * first, then one item per category, titled with its name and subtitled with its type.
     */
    override suspend fun getItems(): Any? = viewModel.sections.value.flatMap { (playlist, categories) ->
        listOf(PageItem((playlist as Playlist).id)) + (categories as List<*>).map { category ->
            category as Category
            val channels: suspend () -> Unit = {
                open(FilterChannelPage::class.java, "playlist_id" to category.playlistId, "category_id" to category.id, "category_name" to category.name)
            }
            // Only live categories get an action; movie and series items carry null and open
            // nothing.
            PageItem(category.name, category.type.name, channels.takeIf { category.type == ContentType.Live })
        }
    }
}
