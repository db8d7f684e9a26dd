/*
 * Captures UrlResolver as a Kodein TypeReference, the same type as several other reference classes
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import cloud.UrlResolver
import org.kodein.type.TypeReference

class XtreamReplayUrlResolverTypeRef : TypeReference<UrlResolver>()
