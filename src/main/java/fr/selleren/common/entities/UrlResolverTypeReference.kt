/*
 * Subclassing TypeReference captures the UrlResolver type as a Kodein type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.common.entities

import cloud.UrlResolver

import org.kodein.type.TypeReference

class UrlResolverTypeReference : TypeReference<UrlResolver>()
