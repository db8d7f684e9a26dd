/*
 * Four long-running loaders feed each other through LiveTvViewModel's flows. LoadChannels fills
 * channels from the current playlist, LoadSelectedChannelEpg turns the list and the selection into
 * epgs, GoLiveOnNow turns epgs into seekState.playback, and TrackSelectedProgram turns playback
 * into selectedProgram. Each suspends while it collects, so each needs a coroutine of its own.
 * liveOnNow is also called directly when the screen opens.
 */
package fr.selleren.atv.scenes.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock
import livetv.EpgEntry
import livetv.LiveState
import livetv.StreamSource
import prefs.AppPreferences

/** Loads the current playlist's channels the user didn't hide into the channel list and the seek state, again for each playlist. */
class LoadChannels(private val viewModel: LiveTvViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            appState.currentPlaylist.collectLatest { playlist ->
                val list = playlist?.let { channelResolver.getChannels(it).getOrNull() }.orEmpty()
                    .filterNot((preferences as AppPreferences)::isHidden)
                // Both flows get the same list, so the seek state indexes exactly the channels the
                // panes show.
                channels.value = list
                seekState.channels.value = list
            }
        }
    }
}

/** Keeps the selected channel's index in the seek state, and loads its programmes; the top pane loads its links. */
class LoadSelectedChannelEpg(private val viewModel: LiveTvViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // collectLatest cancels a guide load still in progress when the list or the selection
            // changes again.
            combine(channels, selectedChannel, ::Pair).collectLatest { (list, channel) ->
                seekState.selectedIndex.value = list.indexOf(channel)
                epgs.value = channel?.let { epgResolver.getEpg(it).getOrNull()?.map { epg -> EpgEntry(it, epg) } }.orEmpty()
            }
        }
    }
}

/** Puts the player live on the selected channel's programme on now (or the next one) when its programmes load. */
class GoLiveOnNow(private val viewModel: LiveTvViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            epgs.collect { entries -> seekState.playback.value = liveOnNow(entries) }
        }
    }
}

/** Live on the programme of [entries] on now, or the next one; null when none is left. */
fun liveOnNow(entries: List<EpgEntry>): LiveState? {
    val now = Clock.System.now()
    // Entries are scanned in order and an end equal to now counts as over; with 20:00–21:00 and
    // 21:00–22:00 at 21:15, the first is skipped and the second is chosen.
    return entries.firstOrNull { it.epg.end > now }?.let { LiveState(StreamSource(it)) }
}

/** Follows the seek state with the selected programme. */
class TrackSelectedProgram(private val viewModel: LiveTvViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            seekState.playback.collect { selectedProgram.value = it?.entry() }
        }
    }
}
