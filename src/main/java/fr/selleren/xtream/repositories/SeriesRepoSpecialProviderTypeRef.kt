/*
 * Captures SpecialCategoryProvider as a Kodein TypeReference; several other reference classes here
 * capture this same type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream.repositories

import category.SpecialCategoryProvider
import org.kodein.type.TypeReference

class SeriesRepoSpecialProviderTypeRef : TypeReference<SpecialCategoryProvider>()
