package fr.selleren.atv.scenes.settings

import android.os.Bundle

import config.PageConfig
import di.injection
import org.kodein.di.instance
import page.PageCompose
import resolvers.PlaylistResolver
import task.TaskManager

class PlaylistPage : PageCompose() {
    val playlistResolver: PlaylistResolver by injection.di.instance()
    private val manager: TaskManager by injection.di.instance()

    /**
     * Held per instance, so every new PlaylistPage starts with this false.
     */
    private var initialized = false

    // Implemented in native code.
    external override fun onCreate(savedInstanceState: Bundle?)

    external override suspend fun getItems(): Any?

    private companion object {
        // Created once and shared by all PlaylistPage instances.
        val pageConfig = PageConfig()
    }
}
