/*
 * Kodein type token for PlaylistResolver, keeping its generic type at runtime through the
 * TypeReference superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import fr.selleren.common.resolvers.PlaylistResolver
import org.kodein.type.TypeReference

class TaskManagerImplGetPlaylistStateInvokeSuspendEagerInjectDefault1 : TypeReference<PlaylistResolver>()
