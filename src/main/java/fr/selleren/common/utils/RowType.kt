package fr.selleren.common.utils

import kotlinx.serialization.Serializable

/** The kinds of row the home screen can show. */
@Serializable
enum class RowType { TrendingMovies, TrendingSeries, PendingVod, PendingChannel, RecentlyAddedVod, FavoriteVod, LiveGroups }

/** A row of the home screen. */
@Serializable
data class Row(val type: RowType)
