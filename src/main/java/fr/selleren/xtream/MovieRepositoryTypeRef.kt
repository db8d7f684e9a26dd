/*
 * Captures MovieResolver, imported under the alias MovieRepository, as a Kodein TypeReference for
 * runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.MovieResolver as MovieRepository
import org.kodein.type.TypeReference

class MovieRepositoryTypeRef : TypeReference<MovieRepository>()
