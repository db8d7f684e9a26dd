package fr.selleren.xtream

import repository.ChannelRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ChannelRepository as the type argument at runtime, despite erasure.
 */
class ChannelRepositoryTypeRef : TypeReference<ChannelRepository>()
