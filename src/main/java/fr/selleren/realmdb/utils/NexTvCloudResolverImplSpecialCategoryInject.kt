/*
 * Kodein TypeReference subclass that records SpecialCategoryProvider as its type argument for
 * runtime lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import category.SpecialCategoryProvider
import org.kodein.type.TypeReference

class NexTvCloudResolverImplSpecialCategoryInject : TypeReference<SpecialCategoryProvider>()
