package fr.selleren.atv.scenes.settings

import android.os.Bundle
import app.injection
import collections.EmptyItems
import coroutines.Providers
import diffs.IndexedComparator
import org.kodein.type.generic
import pages.SettingsPage
import resolvers.ChannelResolver
import state.Completion
import state.StateFlows

class FilterChannelPage : SettingsPage() {
    private val resolver: ChannelResolver by Providers.instance(injection.container(), generic<ChannelResolver>())
    /**
     * Selection starts as the shared empty list until the page fills it.
     */
    private val selection = StateFlows.create(EmptyItems.instance)

    override external fun A(p0: Bundle?)

    override external fun e0(p0: Completion): Any?

    companion object {
        // One comparator held in the companion and shared by every page instance, exposed as a
        // plain static field.
        @JvmField
        val comparator = IndexedComparator(28, 0)

        @JvmStatic
        external fun g0(
            page: FilterChannelPage,
            p1: Completion
        ): Any?
    }
}
