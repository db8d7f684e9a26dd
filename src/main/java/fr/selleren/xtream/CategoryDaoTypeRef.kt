package fr.selleren.xtream

import core.CategoryDao
import org.kodein.type.TypeReference

/**
 * Subclassing keeps CategoryDao as the type argument at runtime, despite erasure.
 */
class CategoryDaoTypeRef : TypeReference<CategoryDao>()
