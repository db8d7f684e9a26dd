package fr.selleren.atv.exo_player

import jc.AppSettings

import org.kodein.type.TypeReference

/**
 * Captures AppSettings as a runtime type token for Kodein instance resolution.
 */
class ExoPlayerControllerSpecialInjectAppSettingsType : TypeReference<AppSettings>()
