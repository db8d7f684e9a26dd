/*
 * Kodein type token for OkHttpClientFactory, read at runtime from the superclass's generic
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import fr.selleren.common.resolvers.OkHttpClientFactory
import org.kodein.type.TypeReference

class TmdbModuleKtBindDefault1 : TypeReference<OkHttpClientFactory>()
