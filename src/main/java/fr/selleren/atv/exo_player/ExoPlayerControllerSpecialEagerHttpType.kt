/*
 * Subclasses Kodein's TypeReference so the HttpClient type is kept at runtime for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.exo_player

import org.kodein.type.TypeReference

import http.HttpClient

class ExoPlayerControllerSpecialEagerHttpType : TypeReference<HttpClient>()
