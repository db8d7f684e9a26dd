package fr.selleren.atv.scenes.settings

import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import models.ContentType
import org.kodein.di.instance
import page.PageCompose
import page.PageItem
import page.next

class OneStreamPage : PageCompose() {
    /**
     * Both resolvers are looked up from the DI container on first access, not at construction.
     */
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()

    private var search = ""
    private var filter = ""
    private var sortOrder = ""
    /**
     * These selections start null, while search, filter and sortOrder start as strings.
     */
    private var selectedPlaylist: String? = null
    private var selectedCategory: String? = null
    private var selectedStream: String? = null

    /** What the last test of each playlist found, by playlist id. */
    private val testResults = mutableMapOf<String, String>()

    /**
     * Tests the selected playlist's provider: asks it for the playlist's categories, when [force]d
     * or when none are there yet.
     */
    suspend fun test(force: Boolean) {
        val playlist = playlistResolver.getPlaylist(selectedPlaylist ?: return).getOrNull() ?: return
        if (force || categoryResolver.getCategories(playlist).getOrThrow().isEmpty()) {
            testResults[playlist.id] = categoryResolver.refresh(playlist).fold({ getString(R.string.onestream_answered) }, { it.message.orEmpty() })
        }
    }

    /** Selects the first playlist unless one is, tests its provider once, then builds the rows. */
    override suspend fun doOnResume(scope: CoroutineScope) {
        if (selectedPlaylist == null) selectedPlaylist = playlistResolver.observePlaylists().first().firstOrNull()?.id
        test(false)
        super.doOnResume(scope)
    }

    /**
     * The selections, search, filter (a content type), sort order and test, then the selected
     * playlist's categories they let through. A category is selected with its stream type, as its
     * id is only unique among those of its type.
     */
    override suspend fun getItems(): Any? {
        val playlists = playlistResolver.observePlaylists().first()
        val categories = playlists.firstOrNull { it.id == selectedPlaylist }?.let { categoryResolver.getCategories(it).getOrNull() }.orEmpty()
            .filter { it.name.contains(search, ignoreCase = true) && (filter.isEmpty() || it.type.name == filter) }
            .let { found -> if (sortOrder.isEmpty()) found else found.sortedBy { it.name.lowercase() } }
        return listOf(
            PageItem(getString(R.string.settings_playlist), selectedPlaylist.orEmpty()) {
                if (playlists.isNotEmpty()) selectedPlaylist = playlists.map { it.id }.next(selectedPlaylist.orEmpty())
            },
            PageItem(getString(R.string.onestream_search), search) { search = editText(R.string.onestream_search, search) ?: search },
            PageItem(getString(R.string.onestream_filter), filter.ifEmpty { getString(R.string.onestream_all) }) {
                filter = (listOf("") + ContentType.entries.map { it.name }).next(filter)
            },
            PageItem(getString(R.string.onestream_sort), getString(if (sortOrder.isEmpty()) R.string.onestream_provider_order else R.string.onestream_by_name)) {
                sortOrder = if (sortOrder.isEmpty()) "name" else ""
            },
            PageItem(getString(R.string.onestream_test), testResults[selectedPlaylist].orEmpty()) { test(true) },
        ) + categories.map { category ->
            val selected = category.id == selectedCategory && category.type.name == selectedStream
            PageItem(category.name, if (selected) getString(R.string.onestream_selected) else category.type.name) {
                selectedCategory = category.id
                selectedStream = category.type.name
            }
        }
    }
}
