package fr.selleren.atv.scenes.settings

import di.injection
import org.kodein.di.instance
import page.PageCompose
import resolvers.CategoryResolver
import resolvers.PlaylistResolver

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

    // Implemented in native code.
    external suspend fun test(force: Boolean)

    external override suspend fun getItems(): Any?
}
