/*
 * Caches each playlist's live channels in memory from the Xtream API, and keeps in the preferences
 * which channels are linked to which. Lookups read the in-memory list that refresh fills, so they
 * find nothing before the first successful refresh. The links are stored in a map keyed by
 * playlist id and stream id.
 */
package fr.selleren.xtream.repositories

import core.XtreamApi
import core.get
import fr.selleren.common.resolvers.ChannelResolver
import keys.ContentKey
import keys.IdKey
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.days
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long
import model.Playlist
import models.Category
import models.Channel
import models.ContentType
import prefs.AppPreferences

class ChannelRepo(private val api: XtreamApi, private val preferences: AppPreferences) : ChannelResolver {
    /** Each playlist's live channels, by playlist id, as last refreshed. */
    private val channels = ConcurrentHashMap<String, List<Channel>>()

    override suspend fun getChannels(category: Category) = runCatching {
        // A category of any type other than Live yields an empty list, even when the ids match.
        channels[category.playlistId].orEmpty().filter { category.type == ContentType.Live && it.categoryId == category.id }
    }

    override suspend fun getChannels(playlist: Playlist) = runCatching { channels[playlist.id].orEmpty() }

    override suspend fun getChannel(key: ContentKey) = runCatching {
        // first throws when no channel matches, which runCatching turns into a failed Result; the
        // key's id must be an IdKey to match.
        channels[key.playlist].orEmpty().first { IdKey(it.streamId) == key.id }
    }

    override suspend fun getLinkedChannels(channel: Channel) = runCatching {
        preferences.linkedChannels.read()[linkKey(channel)].orEmpty()
    }

    override suspend fun setLinkedChannels(channel: Channel, channels: List<Channel>) = runCatching {
        // Reads the whole map, modifies it and writes it back; the new list replaces any earlier
        // links for this channel.
        preferences.linkedChannels.write(preferences.linkedChannels.read() + (linkKey(channel) to channels))
    }

    override suspend fun refresh(playlist: Playlist) = api.get(playlist, "get_live_streams").mapCatching { items ->
        channels[playlist.id] = items.map {
            // A tv_archive of 1 means replay is kept, and tv_archive_duration counts days; for
            // example, 3 gives a three-day replay window.
            Channel(
                playlist.id, it["stream_id"].long, it["name"].content, it["category_id"].content,
                it["epg_channel_id"].contentOrNull, it["tv_archive"].int == 1, it["tv_archive_duration"].int.days,
            )
        }
    }

    /**
     * Key of the linked-channel map; for example, playlist p1 and stream 42 give p1/42.
     */
    private fun linkKey(channel: Channel) = "${channel.playlistId}/${channel.streamId}"
}
