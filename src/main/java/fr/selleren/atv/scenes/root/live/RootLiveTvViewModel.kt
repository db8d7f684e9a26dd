package fr.selleren.atv.scenes.root.live

import android.content.Context

import androidx.lifecycle.ViewModel

import app.injection

import collections.EmptyList

import coroutines.StateFlows

import flow.BlockFlow
import flow.EmptyFlow
import flow.ReadonlyStateFlow

import livetv.AppStateLatestBlock
import livetv.DisplayMode
import livetv.LiveTvContent
import livetv.RootLiveTvUiState
import livetv.UiStateFlowBlock
import livetv.UiStateLatestBlock

import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.c_2
import org.kodein.type.p_2

import resolvers.CategoryResolver
import resolvers.ChannelResolver

import sharing.SharingModes

import state.AppState
import state.AppStateImpl

import support.CoroutineSupport

import ui.CoroutinesCache

class RootLiveTvViewModel : ViewModel() {
    private val categoryResolver: CategoryResolver by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<CategoryResolver>() {}.a) as JVMTypeToken<CategoryResolver>,
            CategoryResolver::class.java
        )
    )
    private val channelResolver: ChannelResolver by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<ChannelResolver>() {}.a) as JVMTypeToken<ChannelResolver>,
            ChannelResolver::class.java
        )
    )
    private val appState: AppState by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<AppState>() {}.a) as JVMTypeToken<AppState>,
            AppState::class.java
        )
    )
    private val context: Context by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<Context>() {}.a) as JVMTypeToken<Context>,
            Context::class.java
        )
    )
    private val cache = CoroutinesCache()

    /**
     * Requires the bound AppState to be an AppStateImpl, since only that exposes updates; any
     * other binding fails this cast when the view model is created.
     */
    private val uiStateFlow =
        CoroutineSupport.transformLatest(AppStateLatestBlock(this, null), (appState as AppStateImpl).updates)
    private val mutableState = StateFlows.mutableStateFlowOf(RootLiveTvUiState)

    // Shares the UI state in the view model scope, starting from an empty rows layout.
    val uiState = run {
        val upstream = CoroutineSupport.transformLatest(
            UiStateLatestBlock(null),
            BlockFlow(UiStateFlowBlock(this, null))
        )
        // Sharing is tied to the view model scope and stops when the view model is cleared.
        val scope = CoroutineSupport.viewModelScope(this)
        val started = SharingModes.DEFAULT
        // The same empty Rows content seeds the state and the sharing call, so collectors read it
        // before the upstream first emits.
        val initialState = LiveTvContent(DisplayMode.Rows, "", EmptyList, EmptyFlow)
        val config = CoroutineSupport.configureSharing(upstream)
        val state = StateFlows.mutableStateFlowOf(initialState)
        CoroutineSupport.launchSharing(scope, config.context, config.upstream, state, started, initialState)
        // Only the sharing job writes the state; callers get a read-only view.
        ReadonlyStateFlow(state)
    }
}
