package fr.selleren.atv.exo_player

import kc.MediaRepository

import org.kodein.type.TypeReference

/**
 * Keeps MediaRepository as a reified superclass type argument for Kodein retrieval.
 */
class ExoPlayerControllerPlayLambda12Type : TypeReference<MediaRepository>()
