/*
 * Pins Kodein's TypeReference to PlaylistResolver, so the generic type survives erasure at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.resolvers.PlaylistResolver

import org.kodein.type.TypeReference

class ExplorerFragmentDoOnResumeEagerInject2 : TypeReference<PlaylistResolver>()
