/*
 * Captures ChannelResolver, imported under the alias ChannelRepository, as a Kodein TypeReference
 * for runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.ChannelResolver as ChannelRepository
import org.kodein.type.TypeReference

class ChannelRepositoryTypeRef : TypeReference<ChannelRepository>()
