package fr.selleren.atv.scenes.settings

import adapters.IndexedCallback
import android.os.Bundle
import app.injection
import collections.EmptyItems
import coroutines.Providers
import model.Entry
import org.kodein.type.generic
import pages.SettingsPage
import resolvers.CategoryResolver
import resolvers.PlaylistResolver
import state.Completion
import state.StateFlows

class FilterCategoriesPage : SettingsPage() {
    /**
     * Selection starts as the shared empty list until the page fills it.
     */
    private val selection = StateFlows.create(EmptyItems.instance)
    /**
     * Both resolvers come from the app-wide injection container, not from the page.
     */
    private val categoryResolver: CategoryResolver by Providers.instance(injection.container(), generic<CategoryResolver>())
    private val playlistResolver: PlaylistResolver by Providers.instance(injection.container(), generic<PlaylistResolver>())

    override external fun A(p0: Bundle?)

    override external fun e0(p0: Completion): Any?

    companion object {
        // A single callback held in the companion and shared by every page instance, exposed as a
        // plain static field.
        @JvmField
        val callback = IndexedCallback(28, 0)

        @JvmStatic
        external fun g0(p0: FilterCategoriesPage): CategoryResolver

        @JvmStatic
        external fun h0(p0: FilterCategoriesPage): Entry
    }
}
