/*
 * Builds live TV UI state from app-state updates, with resolvers, preferences, app state and
 * context resolved lazily from the Kodein container on first access. uiStateFlow passes each
 * app-state update through AppStateLatestBlock. uiState runs UiStateFlowBlock through
 * UiStateLatestBlock and keeps the latest result as a StateFlow. Both flows use transformLatest,
 * so a new upstream value cancels the block still working on the previous one.
 */
package fr.selleren.atv.scenes.root.live

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.injection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import livetv.AppStateLatestBlock
import livetv.DisplayMode
import livetv.LiveTvContent
import livetv.RootLiveTvUiState
import livetv.UiStateFlowBlock
import livetv.UiStateLatestBlock

import org.kodein.di.instance

import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver

import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.DefaultAppState as AppStateImpl

import prefs.AppPreferences

import ui.CoroutinesCache

class RootLiveTvViewModel : ViewModel() {
    internal val categoryResolver: CategoryResolver by injection.di.instance()
    internal val channelResolver: ChannelResolver by injection.di.instance()
    internal val preferences: AppPreferences by injection.di.instance()
    private val appState: AppState by injection.di.instance()
    private val context: Context by injection.di.instance()
    private val cache = CoroutinesCache()

    /**
     * Requires the bound AppState to be a DefaultAppState; any other binding makes this cast throw
     * while the view model is constructed.
     */
    internal val uiStateFlow =
        (appState as AppStateImpl).updates.transformLatest(AppStateLatestBlock(this, null))
    private val mutableState = MutableStateFlow(RootLiveTvUiState)

    // Shares the UI state in the view model scope, starting from an empty rows layout.
    val uiState = run {
        val upstream = flow(UiStateFlowBlock(this, null)).transformLatest(
            UiStateLatestBlock(null)
        )
        val scope = viewModelScope
        // Collection starts at construction without waiting for a subscriber, and ends only when
        // viewModelScope is cancelled as the view model is cleared.
        val started = SharingStarted.Eagerly
        val initialState = LiveTvContent(DisplayMode.Rows, "", emptyList(), emptyFlow())
        upstream.stateIn(scope, started, initialState)
    }
}
