package models

/** A movie of a playlist. */
data class Movie(val playlistId: String, val streamId: Long, val name: String, val categoryId: String)
