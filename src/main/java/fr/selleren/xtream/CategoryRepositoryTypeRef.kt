package fr.selleren.xtream

import repository.CategoryRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps CategoryRepository as the type argument at runtime, despite erasure.
 */
class CategoryRepositoryTypeRef : TypeReference<CategoryRepository>()
