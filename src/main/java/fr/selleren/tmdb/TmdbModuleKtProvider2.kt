/*
 * Kodein type token for ImageLoader, held in the superclass's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import api.ImageLoader
import org.kodein.type.TypeReference

class TmdbModuleKtProvider2 : TypeReference<ImageLoader>()
