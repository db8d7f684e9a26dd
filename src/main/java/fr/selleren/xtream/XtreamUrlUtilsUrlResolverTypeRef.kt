package fr.selleren.xtream

import core.UrlResolver
import org.kodein.type.TypeReference

/**
 * Captures UrlResolver, the same type as the other resolver references.
 */
class XtreamUrlUtilsUrlResolverTypeRef : TypeReference<UrlResolver>()
