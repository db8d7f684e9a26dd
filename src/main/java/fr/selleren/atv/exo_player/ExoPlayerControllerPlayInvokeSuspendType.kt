package fr.selleren.atv.exo_player

import kc.UrlResolver

import org.kodein.type.TypeReference

/**
 * Anonymous-style subclass keeps UrlResolver as a runtime type argument for Kodein lookups.
 */
class ExoPlayerControllerPlayInvokeSuspendType : TypeReference<UrlResolver>()
