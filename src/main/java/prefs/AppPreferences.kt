package prefs

import android.content.Context
import fr.selleren.common.utils.Preferences
import kotlinx.serialization.serializer
import model.EpgSource
import model.Playlist
import models.Channel
import utils.EpgFeedParameters

class AppPreferences(context: Context) : Preferences {
    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    val playlists = StoredValue(preferences, "playlists", serializer<List<Playlist>>(), emptyList())

    val epgSources = StoredValue(preferences, "epg_sources", serializer<List<EpgSource>>(), emptyList())

    /** The channels linked to each channel, keyed by its playlist id and stream id. */
    val linkedChannels = StoredValue(preferences, "linked_channels", serializer<Map<String, List<Channel>>>(), emptyMap())

    override val epgFeedParameters = EpgFeedParameters.DEFAULT
}
