/*
 * Subclasses Kodein's TypeReference so the MediaRepository type is kept at runtime for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.exo_player

import kc.MediaRepository

import org.kodein.type.TypeReference

class ExoPlayerControllerPlayLambda12Type : TypeReference<MediaRepository>()
