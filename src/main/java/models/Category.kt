package models

/** A category of a playlist's live channels, movies or series, as its provider names it. */
data class Category(val playlistId: String, val id: String, val name: String, val type: ContentType)
