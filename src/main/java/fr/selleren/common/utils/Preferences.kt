/*
 * Declares the settings interface, which exposes only the live screen's controls.
 */
package fr.selleren.common.utils

import utils.LiveTvControls

interface Preferences {
    /** The live screen's key bindings and seek builder. */
    val liveTvControls: LiveTvControls
}
