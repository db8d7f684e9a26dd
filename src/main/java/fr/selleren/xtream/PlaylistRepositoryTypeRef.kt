/*
 * Captures PlaylistResolver, imported under the alias PlaylistRepository, as a Kodein
 * TypeReference for runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.PlaylistResolver as PlaylistRepository
import org.kodein.type.TypeReference

class PlaylistRepositoryTypeRef : TypeReference<PlaylistRepository>()
