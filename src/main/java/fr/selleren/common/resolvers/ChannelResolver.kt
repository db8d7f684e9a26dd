/*
 * Reads and stores a playlist's channels. Every call returns a Result rather than throwing, so
 * callers choose getOrNull or a default, as the live screen does.
 */
package fr.selleren.common.resolvers

import keys.ContentKey
import model.Playlist
import models.Category
import models.Channel

interface ChannelResolver {
    /**
     * The channels of a single category.
     */
    suspend fun getChannels(category: Category): Result<List<Channel>>

    /** The playlist's live channels, as last refreshed. */
    suspend fun getChannels(playlist: Playlist): Result<List<Channel>>

    /** The channel [key] names by its playlist id and a [keys.IdKey] of its stream id. */
    suspend fun getChannel(key: ContentKey): Result<Channel>

    /** The channels the user linked to [channel] (other sources of it). */
    suspend fun getLinkedChannels(channel: Channel): Result<List<Channel>>

    /**
     * Sets the channels linked to channel, which getLinkedChannels then reads back.
     */
    suspend fun setLinkedChannels(channel: Channel, channels: List<Channel>): Result<Unit>

    /** Downloads the playlist's live channels from its provider. */
    suspend fun refresh(playlist: Playlist): Result<Unit>
}
