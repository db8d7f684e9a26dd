package fr.selleren.tmdb

import fr.selleren.common.resolvers.SeriesDao
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps SeriesDao as a runtime generic argument for Kodein lookups.
 */
class SeriesRepoFindExternalDataInvokeSuspendInjectDefault1 : TypeReference<SeriesDao>()
