package fr.selleren.common.utils

/** The kinds of row the home screen can show. */
enum class RowType { TrendingMovies, TrendingSeries, PendingVod, PendingChannel, RecentlyAddedVod, FavoriteVod, LiveGroups }
