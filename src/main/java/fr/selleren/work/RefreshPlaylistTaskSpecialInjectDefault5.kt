/*
 * Kodein type token for SeriesResolver, whose full type is read at runtime from the superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import fr.selleren.common.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class RefreshPlaylistTaskSpecialInjectDefault5 : TypeReference<SeriesResolver>()
