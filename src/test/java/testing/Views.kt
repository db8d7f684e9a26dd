/*
 * Flattens a view tree into the strings tests compare, skipping hidden branches.
 */
package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

/** The texts the visible views under this one show, in layout order. */
fun View.texts(): List<String> = when {
    // A hidden view drops its whole subtree, whatever its children's own visibility.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}
