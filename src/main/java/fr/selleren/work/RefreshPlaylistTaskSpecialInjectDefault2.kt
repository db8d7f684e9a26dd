/*
 * Kodein type token for CategoryResolver, whose full type is read at runtime from the superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import fr.selleren.common.resolvers.CategoryResolver
import org.kodein.type.TypeReference

class RefreshPlaylistTaskSpecialInjectDefault2 : TypeReference<CategoryResolver>()
