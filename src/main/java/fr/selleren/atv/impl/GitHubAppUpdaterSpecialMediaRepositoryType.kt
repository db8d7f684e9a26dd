package fr.selleren.atv.impl

import kc.MediaRepository

import org.kodein.type.TypeReference

/**
 * Keeps MediaRepository as a reified superclass type argument for Kodein retrieval.
 */
class GitHubAppUpdaterSpecialMediaRepositoryType : TypeReference<MediaRepository>()
