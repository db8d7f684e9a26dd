package models

/** A movie or series ([item]: a [Movie] or a [Series]) with what its provider tells of it, and its movie-database id. */
data class VodDetails(val item: Any, val plot: String, val tmdbId: Long?)
