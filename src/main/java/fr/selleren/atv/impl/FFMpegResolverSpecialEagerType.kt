/*
 * Subclasses Kodein's TypeReference so HttpClient is kept at runtime for dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.impl

import org.kodein.type.TypeReference

import http.HttpClient

class FFMpegResolverSpecialEagerType : TypeReference<HttpClient>()
