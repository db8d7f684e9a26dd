package fr.selleren.tmdb

import api.TmdbApi
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps TmdbApi as a runtime generic argument for Kodein lookups.
 */
class TmdbModuleKtProvider1 : TypeReference<TmdbApi>()
