package fr.selleren.common.utils

import utils.EpgFeedParameters

interface Preferences {
    /** The live screen's key bindings and seek builder. */
    val epgFeedParameters: EpgFeedParameters
}
