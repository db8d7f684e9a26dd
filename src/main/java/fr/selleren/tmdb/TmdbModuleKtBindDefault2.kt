/*
 * Kodein type token for PlaylistDao, keeping its generic type at runtime through the superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import fr.selleren.common.resolvers.PlaylistDao
import org.kodein.type.TypeReference

class TmdbModuleKtBindDefault2 : TypeReference<PlaylistDao>()
