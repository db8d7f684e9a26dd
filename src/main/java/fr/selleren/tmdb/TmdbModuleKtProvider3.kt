/*
 * Kodein type token for JsonParser, held in the superclass's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import api.JsonParser
import org.kodein.type.TypeReference

class TmdbModuleKtProvider3 : TypeReference<JsonParser>()
