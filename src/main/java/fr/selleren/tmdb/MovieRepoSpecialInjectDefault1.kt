package fr.selleren.tmdb

import org.kodein.type.TypeReference
import providers.SpecialCategoryProvider

/**
 * Subclassing TypeReference keeps SpecialCategoryProvider as a runtime generic argument for Kodein
 * lookups.
 */
class MovieRepoSpecialInjectDefault1 : TypeReference<SpecialCategoryProvider>()
