package fr.selleren.xtream

import repository.MovieRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps MovieRepository as the type argument at runtime, despite erasure.
 */
class MovieRepositoryTypeRef : TypeReference<MovieRepository>()
