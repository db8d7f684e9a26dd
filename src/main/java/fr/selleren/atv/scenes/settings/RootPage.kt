package fr.selleren.atv.scenes.settings

import coroutine.JobHandle
import coroutine.Scope
import di.injection
import org.kodein.di.instance
import page.PageCompose
import resolvers.AuthResolver
import resolvers.PlaylistResolver
import state.stateOf
import utils.Preferences

class RootPage : PageCompose() {
    private val preferences: Preferences by injection.di.instance()
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val accountResolver: AuthResolver by injection.di.instance()
    /**
     * One holder per section, each starting as an empty list, never null.
     */
    private val homeItems = stateOf(emptyList<Any>())
    private val liveItems = stateOf(emptyList<Any>())
    private val movieItems = stateOf(emptyList<Any>())
    private val seriesItems = stateOf(emptyList<Any>())
    private val settingsItems = stateOf(emptyList<Any>())
    private val accountItems = stateOf(emptyList<Any>())

    /**
     * A plain field, unlike the state holders around it.
     */
    private var menuItems: List<Any> = emptyList()
    /**
     * Starts null; the type admits any item.
     */
    private val selectedItem = stateOf<Any?>(null)

    // Implemented in native code.
    external override suspend fun doOnResume(scope: Scope)

    external override suspend fun getItems(): Any?

    external fun invalidate(scope: Scope): JobHandle
}
