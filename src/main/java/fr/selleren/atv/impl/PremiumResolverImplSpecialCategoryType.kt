package fr.selleren.atv.impl

import cd.SpecialCategoryProvider

import org.kodein.type.TypeReference

/**
 * Captures SpecialCategoryProvider as a runtime type token for Kodein instance resolution.
 */
class PremiumResolverImplSpecialCategoryType : TypeReference<SpecialCategoryProvider>()
