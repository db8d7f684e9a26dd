/*
 * Hooks requestChildFocus to spot focus arriving from outside: hasFocus is read before the
 * request, so moves between its own children never call the listener.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A LinearLayout that tells its listener when focus enters it from outside. */
class FocusContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var onGainFocus: (() -> Unit)? = null

    fun setOnGainFocus(listener: () -> Unit) {
        onGainFocus = listener
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        val gained = !hasFocus()
        super.requestChildFocus(child, focused)
        // Posted, so the listener moves focus once this request is over.
        if (gained) post { onGainFocus?.invoke() }
    }
}
