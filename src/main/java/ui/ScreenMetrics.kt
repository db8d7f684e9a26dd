/*
 * Reads density and font scale from a Context's resources and converts dp values to whole pixels.
 */
package ui

import android.content.Context
import android.util.Size
import fr.selleren.common.utils.Dp
import kotlin.math.roundToInt

class ScreenMetrics(val density: Float, val fontScale: Float) {
    /**
     * Rounds to the nearest pixel, so 200 dp at density 1.5 is 300 px; fontScale plays no part.
     */
    fun toPx(dp: Dp): Int = (dp.value * density).roundToInt()
}

fun screenMetrics(context: Context): ScreenMetrics =
    context.resources.run { ScreenMetrics(displayMetrics.density, configuration.fontScale) }

/** The screen's size in pixels. */
fun screenSize(context: Context): Size = context.resources.displayMetrics.run { Size(widthPixels, heightPixels) }
