/*
 * Subclasses Kodein's TypeReference so the generic UrlResolver type is kept at runtime for a
 * dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.exo_player

import cloud.UrlResolver

import org.kodein.type.TypeReference

class ExoPlayerControllerPlayInvokeSuspendType : TypeReference<UrlResolver>()
