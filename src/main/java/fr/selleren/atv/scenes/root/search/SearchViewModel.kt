/*
 * Holds the search screen's state as mutable state flows (a loading flag, the query text and a
 * list of results of any type) along with channel, series and movie resolvers taken from the
 * injection container. On creation it starts SearchStartTask, handing it this view model.
 */
package fr.selleren.atv.scenes.root.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.SeriesResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.instance
import tasks.SearchStartTask

class SearchViewModel : ViewModel() {
    val loading = MutableStateFlow(false)
    private val context: Context by injection.di.instance()
    internal val channelResolver: ChannelResolver by injection.di.instance()
    internal val seriesResolver: SeriesResolver by injection.di.instance()
    internal val movieResolver: MovieResolver by injection.di.instance()
    val results = MutableStateFlow<List<Any>>(emptyList())
    val query = MutableStateFlow("")

    init {
        // The task runs on Dispatchers.Default inside viewModelScope, so it stays off the main
        // thread and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default, block = SearchStartTask(this, null))
    }
}
