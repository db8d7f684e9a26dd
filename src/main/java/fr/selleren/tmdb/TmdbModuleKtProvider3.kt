package fr.selleren.tmdb

import api.JsonParser
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps JsonParser as a runtime generic argument for Kodein lookups.
 */
class TmdbModuleKtProvider3 : TypeReference<JsonParser>()
