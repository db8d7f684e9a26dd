package fr.selleren.atv.impl

import cd.SpecialCategoryProvider

import org.kodein.type.TypeReference

/**
 * Keeps SpecialCategoryProvider as a runtime-visible type argument for Kodein lookups.
 */
class GitHubAppUpdaterDownloadFileCategoryType : TypeReference<SpecialCategoryProvider>()
