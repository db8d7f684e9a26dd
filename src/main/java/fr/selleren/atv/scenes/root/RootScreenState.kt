/*
 * View model for the root screen. It holds injected resolvers and preferences, banner state, two
 * sets of section flows and a combined row layout. Initializers run in textual order. The first
 * init builds layoutState from the home-row preferences, then the two refresh flows are defined.
 * The last init starts a playlist-id watcher and six background tasks on Dispatchers.Default, each
 * handed this view model. That launched work lives in viewModelScope and is cancelled when the
 * view model is cleared.
 */
package fr.selleren.atv.scenes.root

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection
import data.PlaylistState
import flows.CombinedRowsFlow
import flows.LatestTransform
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.SeriesResolver
import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.DefaultAppState
import fr.selleren.common.utils.Preferences
import fr.selleren.common.utils.RowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import lambdas.MappedFlow
import org.kodein.di.instance
import prefs.AppPreferences
import rootstate.BannerState
import rootstate.BannerTask
import rootstate.CategoriesTask
import rootstate.ChannelsTask
import rootstate.HomeRows
import rootstate.InitialEmission
import rootstate.MoviesTask
import rootstate.PendingTask
import rootstate.PlaylistChangeAction
import rootstate.PlaylistKeySelector
import rootstate.RefreshTransform
import rootstate.SectionFlows
import rootstate.SeriesTask
import selectors.SharedSelectors

class RootScreenState : ViewModel() {
    var playlistState: PlaylistState? = null

    var refreshing: Boolean = false

    val context: Context by injection.di.instance()

    val pendingUpdate: MutableStateFlow<Any?> = MutableStateFlow(null)

    val appState: AppState by injection.di.instance()

    internal val categoryResolver: CategoryResolver by injection.di.instance()

    internal val channelResolver: ChannelResolver by injection.di.instance()

    internal val movieResolver: MovieResolver by injection.di.instance()

    internal val seriesResolver: SeriesResolver by injection.di.instance()

    val selectedCategory: MutableStateFlow<Any?> = MutableStateFlow(null)

    internal val preferences: Preferences by injection.di.instance()

    val bannerState: BannerState = BannerState()

    /**
     * Each of the four flows starts as an empty list, so a collector sees empty sections until
     * something sets them.
     */
    val sectionsA: SectionFlows = SectionFlows(
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList())
    )

    val sectionsB: SectionFlows = SectionFlows(
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList())
    )

    val rowSpecs: HomeRows = HomeRows()

    val layoutState: CombinedRowsFlow

    init {
        val rowFlows = listOf(
            rowSpecs.firstRow,
            rowSpecs.secondRow,
            rowSpecs.thirdRow,
            rowSpecs.fourthRow,
            rowSpecs.fifthRow
        )
        // Each configured row is keyed by a fixed id for its type.
        val rowsById = (preferences as AppPreferences).homeRows.read().associateBy { row ->
            when (row.type) {
                RowType.TrendingMovies -> 333L
                RowType.TrendingSeries -> 33L
                RowType.PendingVod -> 22L
                RowType.PendingChannel -> 222L
                RowType.RecentlyAddedVod -> 44L
                RowType.FavoriteVod -> 11L
                RowType.LiveGroups -> 111L
            }
        }
        // The five row flows are passed in fixed order, first to fifth.
        layoutState = CombinedRowsFlow(1, rowFlows.toList().toTypedArray(), rowsById)
    }

    /**
     * A new playlist emission passes only when its selected key differs from the previous one.
     * flatMapLatest then drops the inner flow built for the old key.
     */
    val pendingRefresh = (appState as DefaultAppState).playlist
        .distinctUntilChangedBy(PlaylistKeySelector)
        .flatMapLatest(LatestTransform(10, null))

    /**
     * onStart adds one emission before any real event, so a refresh runs as soon as this is
     * collected. transformLatest cancels an unfinished refresh when a newer event comes in.
     */
    val refreshFlow = MappedFlow(
        (appState as DefaultAppState).events.onStart(InitialEmission(null)),
        21
    ).transformLatest(RefreshTransform(this, null))

    init {
        (appState as DefaultAppState).playlist
            .distinctUntilChangedBy(SharedSelectors.playlistId)
            .onEach(PlaylistChangeAction(this, null))
            .launchIn(viewModelScope + Dispatchers.Default)
        // The six tasks start together with no ordering among them, so none can count on another
        // having run first.
        viewModelScope.launch(Dispatchers.Default, block = ChannelsTask(this, null))
        viewModelScope.launch(Dispatchers.Default, block = MoviesTask(this, null))
        viewModelScope.launch(Dispatchers.Default, block = SeriesTask(this, null))
        viewModelScope.launch(Dispatchers.Default, block = CategoriesTask(this, null))
        viewModelScope.launch(Dispatchers.Default, block = PendingTask(this, null))
        viewModelScope.launch(Dispatchers.Default, block = BannerTask(this, null))
    }
}
