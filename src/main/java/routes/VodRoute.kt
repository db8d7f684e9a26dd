package routes

import keys.ContentKey
import models.ContentType

/** The movie or series the VOD dialog shows: its kind and its key in the playlist. */
data class VodRoute(val type: ContentType, val source: ContentKey)
