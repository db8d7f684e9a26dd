package fr.selleren.atv.scenes.root.search

import android.content.Context
import androidx.lifecycle.ViewModel
import app.injection
import collections.EmptyItems
import coroutines.Dispatch
import coroutines.Providers
import kotlin.jvm.internal.j_2
import org.kodein.type.generic
import resolvers.ChannelResolver
import resolvers.MovieResolver
import resolvers.SeriesResolver
import state.StateFlows
import tasks.SearchStartTask

class SearchViewModel : ViewModel() {
    val loading = StateFlows.create(false)
    private val context: Context by Providers.instance(injection.container(), generic<Context>())
    private val channelResolver: ChannelResolver by Providers.instance(injection.container(), generic<ChannelResolver>())
    private val seriesResolver: SeriesResolver by Providers.instance(injection.container(), generic<SeriesResolver>())
    private val movieResolver: MovieResolver by Providers.instance(injection.container(), generic<MovieResolver>())
    /**
     * Results start as the shared empty list, so observers get a value before any search finishes.
     */
    val results = StateFlows.create(EmptyItems.instance)
    val query = StateFlows.create("")

    init {
        // Keep this block below loading, results and query: Kotlin runs initializers in textual
        // order, so SearchStartTask is handed a view model whose state flows already exist.
        j_2.O(Providers.scopeOf(this), Dispatch.context, null, SearchStartTask(this, null), 2)
    }
}
