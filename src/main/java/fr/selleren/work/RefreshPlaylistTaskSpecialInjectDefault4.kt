/*
 * Kodein type token for MovieResolver, whose full type is read at runtime from its superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import fr.selleren.common.resolvers.MovieResolver
import org.kodein.type.TypeReference

class RefreshPlaylistTaskSpecialInjectDefault4 : TypeReference<MovieResolver>()
