package fr.selleren.xtream.repositories

import core.UrlResolver
import org.kodein.type.TypeReference

/**
 * Captures UrlResolver, the same type as the other resolver references.
 */
class SeriesRepoUrlResolverTypeRef : TypeReference<UrlResolver>()
