package fr.selleren.common.resolvers

import model.Playlist
import models.Category
import models.Channel

interface ChannelResolver {
    suspend fun getChannels(category: Category): Result<List<Channel>>

    /** The channels the user linked to [channel] (other sources of it). */
    suspend fun getLinkedChannels(channel: Channel): Result<List<Channel>>

    suspend fun setLinkedChannels(channel: Channel, channels: List<Channel>): Result<Unit>

    /** Downloads the playlist's live channels from its provider. */
    suspend fun refresh(playlist: Playlist): Result<Unit>
}
