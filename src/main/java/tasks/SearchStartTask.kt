package tasks

import app.injection
import fr.selleren.atv.scenes.root.search.SearchViewModel
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.utils.AppState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import models.ContentType
import org.kodein.di.direct
import org.kodein.di.instance
import prefs.AppPreferences
import ui.titleOf

/**
 * For each query, the current playlist's channels, movies and series the user didn't hide whose name holds it, loading
 * while it searches; a blank query finds nothing. A new query cancels the search before it. [continuation] is the null
 * the call site passes.
 */
class SearchStartTask(private val viewModel: SearchViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.query.collectLatest { query ->
        if (query.isBlank()) {
            viewModel.results.value = emptyList()
            return@collectLatest
        }
        viewModel.loading.value = true
        try {
            val playlist = injection.direct.instance<AppState>().currentPlaylist.value
            val preferences = injection.direct.instance<AppPreferences>()
            val categories = playlist?.let { injection.direct.instance<CategoryResolver>().getCategories(it).getOrNull() }.orEmpty()
                .filterNot(preferences::isHidden)
            val content = categories.flatMap { category ->
                when (category.type) {
                    ContentType.Live -> viewModel.channelResolver.getChannels(category).map { it.filterNot(preferences::isHidden) }
                    ContentType.Movies -> viewModel.movieResolver.getMovies(category)
                    ContentType.Series -> viewModel.seriesResolver.getSeries(category)
                }.getOrDefault(emptyList())
            }
            viewModel.results.value = content.filter { titleOf(it).contains(query.trim(), ignoreCase = true) }
        } finally {
            viewModel.loading.value = false
        }
    }
}
