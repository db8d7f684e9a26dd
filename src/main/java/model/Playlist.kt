package model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** An Xtream-style provider: its server, the account's user name and password, and its refresh settings. */
@Serializable
data class Playlist(
    val id: String,
    val serverUrl: String,
    val username: String,
    val password: String,
    val settings: PlaylistSettings = PlaylistSettings(),
) {
    /** When the next refresh is due: the last one plus the refresh interval. */
    fun nextRefresh(): Instant = settings.lastRefresh + settings.refreshInterval
}

/** How often a playlist is refreshed, and when it last was (the epoch when never). */
@Serializable
data class PlaylistSettings(
    val refreshInterval: Duration = 24.hours,
    val lastRefresh: Instant = Instant.fromEpochMilliseconds(0),
)
