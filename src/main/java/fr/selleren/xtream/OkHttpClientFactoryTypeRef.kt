package fr.selleren.xtream

import core.OkHttpClientFactory
import org.kodein.type.TypeReference

/**
 * Subclassing keeps OkHttpClientFactory as the type argument at runtime, despite erasure.
 */
class OkHttpClientFactoryTypeRef : TypeReference<OkHttpClientFactory>()
