package fr.selleren.common.entities

import kc.UrlResolver

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the generic type UrlResolver readable at runtime despite erasure.
 */
class UrlResolverTypeReference : TypeReference<UrlResolver>()
