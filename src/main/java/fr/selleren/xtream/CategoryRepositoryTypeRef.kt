/*
 * Captures CategoryResolver, imported under the alias CategoryRepository, as a Kodein
 * TypeReference for runtime type lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import fr.selleren.common.resolvers.CategoryResolver as CategoryRepository
import org.kodein.type.TypeReference

class CategoryRepositoryTypeRef : TypeReference<CategoryRepository>()
