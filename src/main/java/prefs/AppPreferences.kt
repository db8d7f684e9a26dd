package prefs

import android.content.Context
import fr.selleren.common.utils.Preferences
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import kotlinx.serialization.serializer
import model.EpgSource
import model.Playlist
import models.Channel

class AppPreferences(context: Context) : Preferences {
    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    val playlists = StoredValue(preferences, "playlists", serializer<List<Playlist>>(), emptyList())

    val epgSources = StoredValue(preferences, "epg_sources", serializer<List<EpgSource>>(), emptyList())

    /** The channels linked to each channel, keyed by its playlist id and stream id. */
    val linkedChannels = StoredValue(preferences, "linked_channels", serializer<Map<String, List<Channel>>>(), emptyMap())

    /** The rows of the home screen, in their order. */
    val homeRows = StoredValue(
        preferences, "home_rows", serializer<List<Row>>(),
        listOf(RowType.TrendingMovies, RowType.PendingVod, RowType.RecentlyAddedVod, RowType.FavoriteVod, RowType.LiveGroups).map(::Row),
    )
}

