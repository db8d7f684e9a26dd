package rootstate

import data.PlaylistState
import fr.selleren.atv.scenes.root.RootScreenState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import model.Playlist
import models.ContentType
import prefs.AppPreferences

// The tasks and actions of the root screen; each takes the null continuation its call site passes.

/** Loads the current playlist's categories the user didn't hide, again as the playlist changes or is refreshed. */
class CategoriesTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.appState.currentPlaylist.collectLatest { playlist ->
        state.sectionsA.categories.value = playlist?.let { state.categoryResolver.getCategories(it).getOrNull() }.orEmpty()
            .filterNot((state.preferences as AppPreferences)::isHidden)
    }
}

/**
 * The categories, again each time the playlist changes or is refreshed: a refresh that keeps the categories still
 * changes their content.
 */
private fun RootScreenState.categoriesOnRefresh() =
    combine(sectionsA.categories, appState.currentPlaylist) { categories, _ -> categories }

/** Loads the channels the user didn't hide of the live categories. */
class ChannelsTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.categoriesOnRefresh().collectLatest { categories ->
        state.sectionsA.channels.value = categories.filter { it.type == ContentType.Live }
            .flatMap { state.channelResolver.getChannels(it).getOrDefault(emptyList()) }
            .filterNot((state.preferences as AppPreferences)::isHidden)
    }
}

/** Loads the movies of the movie categories. */
class MoviesTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.categoriesOnRefresh().collectLatest { categories ->
        state.sectionsA.movies.value = categories.filter { it.type == ContentType.Movies }
            .flatMap { state.movieResolver.getMovies(it).getOrDefault(emptyList()) }
    }
}

/** Loads the series of the series categories. */
class SeriesTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.categoriesOnRefresh().collectLatest { categories ->
        state.sectionsA.series.value = categories.filter { it.type == ContentType.Series }
            .flatMap { state.seriesResolver.getSeries(it).getOrDefault(emptyList()) }
    }
}

/** Keeps [RootScreenState.pendingUpdate] at the current playlist's refresh state. */
class PendingTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.pendingRefresh.collect { state.pendingUpdate.value = it }
}

/** Features the first trending item in the banner. */
class BannerTask(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.rowSpecs.firstRow.collect { state.bannerState.item.value = it.firstOrNull() }
}

/** On a new playlist: forgets the selected category and keeps the playlist's state. */
class PlaylistChangeAction(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (Playlist?) -> Unit {
    override suspend fun invoke(playlist: Playlist?) {
        state.selectedCategory.value = null
        state.playlistState = playlist?.let(::PlaylistState)
    }
}

/**
 * On each app event: builds the home rows from the playlist's content, and again as it loads, emitting after each
 * build; refreshing until the first. An Xtream catalogue has no popularity or dates: the trending row lists the movies
 * and series as the provider does, the recently added row from the last; nothing records pending or favourite items.
 */
class RefreshTransform(private val state: RootScreenState, continuation: Continuation<*>?) : suspend (FlowCollector<Unit>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, event: Any?) {
        state.refreshing = true
        val sections = state.sectionsA
        combine(sections.movies, sections.series, sections.categories) { movies, series, categories ->
            state.rowSpecs.firstRow.value = movies + series
            state.rowSpecs.thirdRow.value = (movies + series).asReversed()
            state.rowSpecs.fifthRow.value = categories.filter { it.type == ContentType.Live }
            state.refreshing = false
        }.collect(collector)
    }
}
