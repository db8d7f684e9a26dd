package fr.selleren.tmdb

import fr.selleren.common.resolvers.MovieDao
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps MovieDao as a runtime generic argument for Kodein lookups.
 */
class MovieRepoFindByIdInjectDefault1 : TypeReference<MovieDao>()
