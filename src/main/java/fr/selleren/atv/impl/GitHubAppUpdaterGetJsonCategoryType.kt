package fr.selleren.atv.impl

import cd.SpecialCategoryProvider

import org.kodein.type.TypeReference

/**
 * Subclassing preserves SpecialCategoryProvider as a generic argument readable despite erasure.
 */
class GitHubAppUpdaterGetJsonCategoryType : TypeReference<SpecialCategoryProvider>()
