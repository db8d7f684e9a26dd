/*
 * Kodein type token for TmdbApi, held in the superclass's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import api.TmdbApi
import org.kodein.type.TypeReference

class TmdbModuleKtProvider1 : TypeReference<TmdbApi>()
