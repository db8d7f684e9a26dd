package fr.selleren.atv.impl

import mc.ConfigStore

import org.kodein.type.TypeReference

/**
 * Captures ConfigStore as a runtime type token for Kodein instance resolution.
 */
class AndroidFrameRateHelperSpecialInjectType : TypeReference<ConfigStore>()
