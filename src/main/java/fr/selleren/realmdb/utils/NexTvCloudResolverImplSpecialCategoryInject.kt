package fr.selleren.realmdb.utils

import categories.SpecialCategoryProvider
import org.kodein.type.TypeReference

/**
 * Subclass keeps SpecialCategoryProvider as a runtime type for Kodein lookup.
 */
class NexTvCloudResolverImplSpecialCategoryInject : TypeReference<SpecialCategoryProvider>()
