/*
 * Root settings menu with six section headers, each backed by a state flow of entries. doOnResume
 * calls invalidate, which builds the headers once and launches a collector that refills all six
 * flows whenever the playlists change. Merging those flows with selectedItem turns each change
 * into a reload, and getItems then flattens the headers with the entries of the selected section.
 * Clicking a header toggles selectedItem between that header and null.
 */
package fr.selleren.atv.scenes.settings

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.atv.scenes.customization.CustomizeFragment
import fr.selleren.common.resolvers.AuthResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import model.Entry
import models.ContentType
import org.kodein.di.instance
import page.PageCompose
import page.PageItem
import prefs.AppPreferences

class RootPage : PageCompose() {
    private val preferences: Preferences by injection.di.instance()
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val accountResolver: AuthResolver by injection.di.instance()
    private val homeItems = MutableStateFlow(emptyList<Any>())
    private val liveItems = MutableStateFlow(emptyList<Any>())
    private val movieItems = MutableStateFlow(emptyList<Any>())
    private val seriesItems = MutableStateFlow(emptyList<Any>())
    private val settingsItems = MutableStateFlow(emptyList<Any>())
    private val accountItems = MutableStateFlow(emptyList<Any>())

    /**
     * Built once; its order must match the flow list zipped in getItems: home, live, movies,
     * series, general, account.
     */
    private var menuItems: List<Any> = emptyList()
    private val selectedItem = MutableStateFlow<Any?>(null)

    /** Loads the sections, and builds the rows again when their entries or the selected section change. */
    override suspend fun doOnResume(scope: CoroutineScope) {
        // invalidate only launches its collector and returns at once; the collector lives as long
        // as scope, and the returned Job is not kept.
        invalidate(scope)
        // StateFlows emit their current value to a new collector, so on resume reload runs once
        // per merged flow before any change arrives.
        merge(homeItems, liveItems, movieItems, seriesItems, settingsItems, accountItems, selectedItem).collect { reload() }
    }

    /** The menu: each section's header, followed by the section's entries when it is the selected one. */
    override suspend fun getItems(): Any? =
        menuItems.zip(listOf(homeItems, liveItems, movieItems, seriesItems, settingsItems, accountItems)) { header, entries ->
            if (header == selectedItem.value) listOf(header) + entries.value else listOf(header)
        }.flatten()

    /** Fills the sections with their entries, the playlists' again whenever the playlists change. */
    fun invalidate(scope: CoroutineScope): Job {
        // Keeping the same header objects across resumes means a selectedItem stored earlier still
        // matches one of them in getItems.
        if (menuItems.isEmpty()) {
            menuItems = listOf(
                R.string.settings_home, R.string.settings_live, R.string.settings_movies,
                R.string.settings_series, R.string.settings_general, R.string.settings_account,
            ).mapIndexed { index, title ->
                // A click on a section's header shows its entries, or hides them when they are shown.
                PageItem(getString(title)) { selectedItem.value = menuItems[index].takeIf { it != selectedItem.value } }
            }
        }
        // The EPG sources are read once per invalidate call, so a playlist change reuses this
        // snapshot rather than re-reading them.
        val sources = (preferences as AppPreferences).epgSources.read()
        return scope.launch {
            // Every playlist emission recomputes all six sections, including those that do not
            // depend on the playlists.
            playlistResolver.observePlaylists().collect { playlists ->
                val categories = { type: ContentType ->
                    playlists.map { PageItem(getString(R.string.settings_categories), it.id) { open(FilterCategoriesPage::class.java, "entry" to Entry(it.id, type)) } }
                }
                homeItems.value = listOf(entry(R.string.settings_home_rows, HomeUiPage::class.java), entry(R.string.settings_customize, CustomizeFragment::class.java))
                // Live entries in order: one categories row per playlist, the player settings, one
                // row per EPG source, then the add-source row.
                liveItems.value = categories(ContentType.Live) + entry(R.string.settings_player, PlayerPage::class.java) +
                    sources.map { PageItem(it.name, it.url.toString()) { open(EpgSourcePage::class.java, "source_id" to it.id) } } +
                    entry(R.string.settings_add_epg, EpgSourcePage::class.java)
                movieItems.value = categories(ContentType.Movies) + entry(R.string.settings_onestream, OneStreamPage::class.java)
                seriesItems.value = categories(ContentType.Series)
                // One row per playlist, each opening its PlaylistPage, then a row to add a
                // playlist and a row that navigates to the update destination.
                settingsItems.value = playlists.map { PageItem(getString(R.string.settings_playlist), it.id) { open(PlaylistPage::class.java, "playlist_id" to it.id) } } +
                    entry(R.string.settings_add_playlist, XtreamCredentialsPage::class.java) +
                    PageItem(getString(R.string.settings_update)) { findNavController().navigate(R.id.update) }
                accountItems.value = listOf(entry(R.string.settings_my_account, MyAccountPage::class.java))
            }
        }
    }

    /** An entry that opens [page]. */
    private fun entry(title: Int, page: Class<out Fragment>) = PageItem(getString(title)) { open(page) }
}
