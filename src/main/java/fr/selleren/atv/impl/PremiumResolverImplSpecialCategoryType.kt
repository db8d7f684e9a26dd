/*
 * Subclasses Kodein's TypeReference so the SpecialCategoryProvider type is kept at runtime for
 * dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.impl

import category.SpecialCategoryProvider

import org.kodein.type.TypeReference

class PremiumResolverImplSpecialCategoryType : TypeReference<SpecialCategoryProvider>()
