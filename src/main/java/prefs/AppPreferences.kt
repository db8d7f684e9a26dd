package prefs

import android.content.Context
import fr.selleren.common.utils.Preferences
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.serializer
import model.EpgSource
import model.Playlist
import models.Category
import models.Channel
import models.ContentType
import utils.LiveTvControls

class AppPreferences(context: Context) : Preferences {
    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    val playlists = StoredValue(preferences, "playlists", serializer<List<Playlist>>(), emptyList())

    val epgSources = StoredValue(preferences, "epg_sources", serializer<List<EpgSource>>(), emptyList())

    /** The channels linked to each channel, keyed by its playlist id and stream id. */
    val linkedChannels = StoredValue(preferences, "linked_channels", serializer<Map<String, List<Channel>>>(), emptyMap())

    /** The home screen's rows, in their order. */
    val homeRows = StoredValue<List<Row>>(preferences, "home_rows", serializer(), RowType.entries.map { Row(it) })

    /** The categories hidden from the lists, each as "playlist id/content type/category id". */
    val hiddenCategories = StoredValue(preferences, "hidden_categories", serializer<List<String>>(), emptyList())

    /** The channels hidden from the lists, each as "playlist id/stream id". */
    val hiddenChannels = StoredValue(preferences, "hidden_channels", serializer<List<String>>(), emptyList())

    /** How long the player waits for a stream. */
    val playerTimeout = StoredValue(preferences, "player_timeout", serializer<Duration>(), 10.seconds)

    /** The player's buffer size, in MB; 0 leaves it to the player. */
    val bufferSize = StoredValue(preferences, "buffer_size", serializer<Int>(), 0)

    override val liveTvControls = LiveTvControls.DEFAULT

    /** The key of [category] in [hiddenCategories]. */
    fun hiddenKey(category: Category) = "${category.playlistId}/${category.type}/${category.id}"

    /** The key of [channel] in [hiddenChannels]. */
    fun hiddenKey(channel: Channel) = "${channel.playlistId}/${channel.streamId}"

    fun isHidden(category: Category) = hiddenKey(category) in hiddenCategories.read()

    /** Whether [channel] or its live category is hidden. */
    fun isHidden(channel: Channel) =
        hiddenKey(channel) in hiddenChannels.read() || isHidden(Category(channel.playlistId, channel.categoryId, "", ContentType.Live))
}
