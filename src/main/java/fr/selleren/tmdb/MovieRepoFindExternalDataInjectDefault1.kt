package fr.selleren.tmdb

import external.ExternalDataProvider
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps ExternalDataProvider as a runtime generic argument for Kodein
 * lookups.
 */
class MovieRepoFindExternalDataInjectDefault1 : TypeReference<ExternalDataProvider>()
