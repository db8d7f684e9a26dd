/*
 * Kodein type token for MovieDao, whose full type is read at runtime from the superclass argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import fr.selleren.common.resolvers.MovieDao
import org.kodein.type.TypeReference

class MovieRepoFindByIdInjectDefault1 : TypeReference<MovieDao>()
