/*
 * Pins Kodein's TypeReference to CategoryResolver, so the generic type survives erasure at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.resolvers.CategoryResolver

import org.kodein.type.TypeReference

class ExplorerFragmentContextMenuItems1EagerInject1 : TypeReference<CategoryResolver>()
