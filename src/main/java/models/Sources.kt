package models

/** Another source of the current channel: a channel linked to it. */
data class SourceCard(val channel: Channel)

/** The heading of the other sources from one playlist. */
data class SourceGroup(val title: String)
