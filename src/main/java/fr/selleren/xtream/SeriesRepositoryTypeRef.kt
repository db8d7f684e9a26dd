package fr.selleren.xtream

import repository.SeriesRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SeriesRepository as the type argument at runtime, despite erasure.
 */
class SeriesRepositoryTypeRef : TypeReference<SeriesRepository>()
