/*
 * Models the live screen's playback as a sealed family whose members each name the guide entry
 * they stand at, plus the state-flow holders the screen observes. Live and replay report the
 * programme their stream started at, while a seek reports its target, so the UI can show one entry
 * whatever the mode.
 */
package livetv

import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import models.Channel
import models.Epg
import utils.SeekBuilder

/** A programme of a channel: an entry of the guide the live screen steps through. */
data class EpgEntry(val channel: Channel, val epg: Epg)

/** The stream the player was started on: [origin] is the programme it was started at. */
data class StreamSource(val origin: EpgEntry)

/**
 * Where the live screen stands: live, replaying, or seeking to a programme of the guide. [entry] is
 * the programme it stands at. The seek state holds one of these.
 */
sealed interface PlaybackState {
    fun entry(): EpgEntry
}

data class LiveState(val source: StreamSource) : PlaybackState {
    /**
     * Live playback reports the programme its stream was started at.
     */
    override fun entry() = source.origin
}

/** A replay of [channel], [position] into its replay window. */
data class ReplayState(val channel: Channel, val source: StreamSource, val position: Duration) : PlaybackState {
    /**
     * The position does not change the reported entry, which stays the programme the stream
     * started at.
     */
    override fun entry() = source.origin
}

data class ChannelSeek(val target: EpgEntry, val builder: SeekBuilder) : PlaybackState {
    /**
     * During a seek the target is reported, so the entry shown is where the seek will land.
     */
    override fun entry() = target
}

/** Whether [channel] can be replayed from a stream of [origin]: its provider keeps it for replay. */
fun replayAvailable(origin: EpgEntry, channel: Channel) =
    channel.hasReplay && channel.playlistId == origin.channel.playlistId

/** The live player's state: [playback] where it stands, [channels] the channels it steps through, [selectedIndex] the selected one's index. */
class SeekState {
    /**
     * Starts as null until something sets a playback state.
     */
    val playback = MutableStateFlow<PlaybackState?>(null)
    val channels = MutableStateFlow<List<Channel>>(emptyList())
    /**
     * -1 means no channel is selected; any other value is an index into channels.
     */
    val selectedIndex = MutableStateFlow(-1)
}

enum class PlayerState { None }

/** The panes of the live screen. */
enum class LiveLayout { Explorer, HorizontalExplorer, Grid, TopPane, BottomPane }

/** The channels linked to the selected channel: its other sources. */
class OtherSources {
    /**
     * Starts empty.
     */
    val state = MutableStateFlow<List<Channel>>(emptyList())
}
