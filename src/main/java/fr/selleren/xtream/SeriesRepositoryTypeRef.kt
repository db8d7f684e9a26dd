/*
 * Captures SeriesResolver, imported under the alias SeriesRepository, as a Kodein TypeReference
 * for runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.SeriesResolver as SeriesRepository
import org.kodein.type.TypeReference

class SeriesRepositoryTypeRef : TypeReference<SeriesRepository>()
