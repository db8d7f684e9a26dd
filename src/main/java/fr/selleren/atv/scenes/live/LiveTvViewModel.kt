/*
 * Holds the live TV screen's state as state flows and turns a point in a channel's replay window
 * into either a replay or a seek. Four jobs start on the default dispatcher when the view model is
 * built. maybeReplayOrSeek reads the seek state's channel list, selected index and current
 * playback. It then either replaces the playback with a ReplayState or passes a target position
 * back to its caller.
 */
package fr.selleren.atv.scenes.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.injection

import models.Channel

import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.Preferences

import kotlin.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import livetv.EpgEntry
import livetv.LiveLayout
import livetv.LiveState
import livetv.OtherSources
import livetv.PlayerState
import livetv.ReplayState
import livetv.SeekState
import livetv.replayAvailable

import notices.Notice

import org.kodein.di.instance

import ui.Notifier

class LiveTvViewModel : ViewModel() {
    var job: Job? = null

    /**
     * Each injected resolver is looked up in the injection container on first access, not at
     * construction.
     */
    val preferences: Preferences by injection.di.instance()

    val appState: AppState by injection.di.instance()

    val channelResolver: ChannelResolver by injection.di.instance()

    val epgResolver: EpgResolver by injection.di.instance()

    val playlistResolver: PlaylistResolver by injection.di.instance()

    val playerState = MutableStateFlow<PlayerState>(PlayerState.None)

    val channels = MutableStateFlow<List<Channel>>(emptyList())
    val epgs = MutableStateFlow<List<EpgEntry>>(emptyList())

    val selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedProgram = MutableStateFlow<EpgEntry?>(null)

    val seekState = SeekState()

    /** The pane the live screen shows over the player; null shows none. */
    val layout = MutableStateFlow<LiveLayout?>(null)

    /** The channels linked to the selected one, which the top pane shows. */
    val otherSources = OtherSources()

    /**
     * All four jobs run in viewModelScope, so they end when the ViewModel is cleared.
     */
    init {
        val dispatcher = Dispatchers.Default
        viewModelScope.launch(dispatcher, block = LoadChannels(this))
        viewModelScope.launch(dispatcher, block = LoadSelectedChannelEpg(this))
        viewModelScope.launch(dispatcher, block = GoLiveOnNow(this))
        viewModelScope.launch(dispatcher, block = TrackSelectedProgram(this))
    }

    /**
     * at is a fraction of the selected channel's replay window, from 0 at its start to 1 now. then
     * is called only when that channel is already replaying, and it gets the target position so
     * the caller can seek its player.
     */
    fun maybeReplayOrSeek(at: Float, then: (Duration) -> Unit) {
        val state = seekState
        val items = state.channels.value
        // An empty channel list or an out-of-range selected index makes the call do nothing.
        val channel = items.getOrNull(state.selectedIndex.value) ?: return

        // Playback states other than live and replay are left as they are.
        when (val current = state.playback.value) {
            is LiveState -> {
                if (replayAvailable(current.source.origin, channel)) {
                    // For example, at = 0.75 with a two-hour replayDuration gives a position 90
                    // minutes into the window.
                    val position = channel.replayDuration * at.toDouble()
                    state.playback.value = ReplayState(channel, current.source, position)
                } else {
                    Notifier.show(Notice.REPLAY_UNAVAILABLE)
                }
            }

            is ReplayState -> {
                // Choosing a different channel starts a new replay on it and keeps the current
                // source.
                if (current.channel != channel) {
                    val position = channel.replayDuration * at.toDouble()
                    state.playback.value = ReplayState(channel, current.source, position)
                } else {
                    // Same channel already replaying: only seek
                    val position = channel.replayDuration * at.toDouble().coerceIn(0.0..1.0)
                    then(position)
                }
            }

            else -> {}
        }
    }
}
