/*
 * Kodein type token for SpecialCategoryProvider, kept at runtime through the generic superclass
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import org.kodein.type.TypeReference
import category.SpecialCategoryProvider

class ActorResolverImplSpecialInjectDefault1 : TypeReference<SpecialCategoryProvider>()
