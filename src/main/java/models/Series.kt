package models

/** A series of a playlist. */
data class Series(val playlistId: String, val seriesId: Long, val name: String, val categoryId: String)
