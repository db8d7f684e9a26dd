/*
 * Lists the channels of one live category and toggles each between hidden and shown. The hidden
 * keys are read from the preferences into a state flow when the page is created. Each click adds
 * or removes a channel's key and then writes the whole list back through saveSelection.
 */
package fr.selleren.atv.scenes.settings

import android.os.Bundle
import app.injection
import com.sbelite.nexflixv3.R
import diffs.IndexedComparator
import fr.selleren.common.resolvers.ChannelResolver
import kotlinx.coroutines.flow.MutableStateFlow
import models.Category
import models.ContentType
import org.kodein.di.instance
import page.PageItem
import pages.SettingsPage
import prefs.AppPreferences

class FilterChannelPage : SettingsPage() {
    private val resolver: ChannelResolver by injection.di.instance()
    private val selection = MutableStateFlow(emptyList<String>())
    private val preferences: AppPreferences by injection.di.instance()

    /** The selection is the hidden channels. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read once per creation, so changes made elsewhere while the page is open are not
        // picked up.
        selection.value = preferences.hiddenChannels.read()
    }

    /** The channels of the live category given, in their order, each hidden or shown by a click. */
    override suspend fun getItems(): Any? {
        val arguments = requireArguments()
        // "playlist_id", "category_id" and "category_name" must all be present; a missing one
        // makes !! throw a NullPointerException.
        val category = Category(arguments.getString("playlist_id")!!, arguments.getString("category_id")!!, arguments.getString("category_name")!!, ContentType.Live)
        // A failed channel lookup is thrown out of getItems by getOrThrow.
        return resolver.getChannels(category).getOrThrow().sortedWith(comparator).map { channel ->
            val key = preferences.hiddenKey(channel)
            PageItem(channel.name, getString(if (key in selection.value) R.string.hidden else R.string.shown)) {
                // Clicking a hidden channel removes its key, and clicking a shown one appends it.
                selection.value = if (key in selection.value) selection.value - key else selection.value + key
                // The full selection is saved after each click.
                saveSelection(this)
            }
        }
    }

    companion object {
        @JvmField
        val comparator = IndexedComparator()

        /** Saves the page's hidden channels. */
        @JvmStatic
        suspend fun saveSelection(
            page: FilterChannelPage
        ) = page.preferences.hiddenChannels.write(page.selection.value)
    }
}
