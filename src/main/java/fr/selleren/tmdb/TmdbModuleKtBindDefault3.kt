/*
 * Kodein type token for CacheProvider, whose type is read from the TypeReference superclass
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import fr.selleren.common.resolvers.CacheProvider
import org.kodein.type.TypeReference

class TmdbModuleKtBindDefault3 : TypeReference<CacheProvider>()
