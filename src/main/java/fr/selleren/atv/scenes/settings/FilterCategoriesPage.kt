/*
 * Lists the categories of one playlist's content type and toggles each one between hidden and
 * shown. onCreate reads the hidden keys from the preferences into a state flow. Each click adds or
 * removes a category's key and writes the whole list back, and getItems labels every category from
 * that list.
 */
package fr.selleren.atv.scenes.settings

import adapters.IndexedCallback
import android.os.Bundle
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import kotlinx.coroutines.flow.MutableStateFlow
import model.Entry
import org.kodein.di.instance
import page.PageItem
import pages.SettingsPage
import prefs.AppPreferences

class FilterCategoriesPage : SettingsPage() {
    private val selection = MutableStateFlow(emptyList<String>())
    private val categoryResolver: CategoryResolver by injection.di.instance()
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val preferences: AppPreferences by injection.di.instance()

    override val diffCallback get() = callback

    /** The selection is the hidden categories. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selection.value = preferences.hiddenCategories.read()
    }

    /** The categories of the entry's playlist and type, each hidden or shown by a click. */
    override suspend fun getItems(): Any? {
        val entry = entryOf(this)
        // getOrThrow lets a failed playlist or category lookup propagate out of getItems.
        val playlist = playlistResolver.getPlaylist(entry.playlistId).getOrThrow()
        // The resolver returns the playlist's categories of every type; only those matching the
        // entry's type are kept.
        return categoryResolverOf(this).getCategories(playlist).getOrThrow().filter { it.type == entry.type }.map { category ->
            val key = preferences.hiddenKey(category)
            PageItem(category.name, getString(if (key in selection.value) R.string.hidden else R.string.shown)) {
                // This flips membership: with selection [a], clicking a gives [] and clicking b
                // gives [a, b].
                selection.value = if (key in selection.value) selection.value - key else selection.value + key
                // The whole list is written after every click, so the preferences always match the
                // labels.
                preferences.hiddenCategories.write(selection.value)
            }
        }
    }

    companion object {
        @JvmField
        val callback = IndexedCallback()

        @JvmStatic
        fun categoryResolverOf(page: FilterCategoriesPage): CategoryResolver = page.categoryResolver

        /** The playlist and content type whose categories the page filters. */
        @JvmStatic
        fun entryOf(page: FilterCategoriesPage): Entry = page.requireArguments().getSerializable("entry") as Entry
    }
}
