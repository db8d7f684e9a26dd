package models

import kotlin.time.Duration
import kotlinx.serialization.Serializable

/**
 * A live channel of a playlist. [epgChannelId] is its channel in the programme guides; [hasReplay]
 * and [replayDuration] tell whether and how far back the provider keeps it for replay.
 */
@Serializable
data class Channel(
    val playlistId: String,
    val streamId: Long,
    val name: String,
    val categoryId: String,
    val epgChannelId: String?,
    val hasReplay: Boolean,
    val replayDuration: Duration,
)
