package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.resolvers.CategoryResolver

import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps the CategoryResolver type available at runtime.
 */
class ExplorerFragmentContextMenuItems1EagerInject1 : TypeReference<CategoryResolver>()
