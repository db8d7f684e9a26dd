package models

import kotlinx.datetime.Instant

/** A programme of a guide, on the guide's channel [channelId]. */
data class Epg(
    val id: Long,
    val channelId: String,
    val start: Instant,
    val end: Instant,
    val title: String,
    val description: String,
)
