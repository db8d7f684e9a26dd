/*
 * Wraps dp lengths in a value class and converts them to pixels through the fragment's screen
 * metrics.
 */
package fr.selleren.common.utils

import androidx.fragment.app.Fragment
import ui.screenMetrics

/** A length in density-independent pixels. */
@JvmInline
value class Dp(val value: Float)

/**
 * For example, 8.dp is Dp(8f).
 */
val Int.dp get() = Dp(toFloat())

/** [value] dp in pixels on this fragment's screen. */
fun Fragment.dp(value: Int): Int = screenMetrics(requireContext()).toPx(value.dp)
