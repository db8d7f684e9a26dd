/*
 * Captures CategoryDao as a Kodein TypeReference, keeping its full type at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import core.CategoryDao
import org.kodein.type.TypeReference

class CategoryDaoTypeRef : TypeReference<CategoryDao>()
