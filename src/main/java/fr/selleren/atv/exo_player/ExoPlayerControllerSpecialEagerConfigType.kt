package fr.selleren.atv.exo_player

import mc.ConfigStore

import org.kodein.type.TypeReference

/**
 * Subclassing preserves ConfigStore as a generic argument Kodein reads at runtime.
 */
class ExoPlayerControllerSpecialEagerConfigType : TypeReference<ConfigStore>()
