/*
 * Declares a source of the screen density and font scale for scaled drawing.
 */
package fr.selleren.common.utils

/** Something drawn at the screen's density and font scale. */
interface ScaleAware {
    fun getDensity(): Float

    fun getFontScale(): Float
}
