package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView

/** A vertical grid that reports the D-pad direction in which the focus would leave it. */
class VerticalGrid(context: Context, attrs: AttributeSet? = null) : VerticalGridView(context, attrs) {
    private var onExit: ((direction: Int) -> Unit)? = null

    fun setOnExitListener(listener: (direction: Int) -> Unit) {
        onExit = listener
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        if (next == null || next === focused || generateSequence(next.parent) { it.parent }.none { it === this }) onExit?.invoke(direction)
        return next
    }
}
