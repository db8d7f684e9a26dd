/*
 * Kodein type token for SeriesDao, whose full type is read at runtime from the superclass
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import fr.selleren.common.resolvers.SeriesDao
import org.kodein.type.TypeReference

class SeriesRepoFindByIdInjectDefault1 : TypeReference<SeriesDao>()
