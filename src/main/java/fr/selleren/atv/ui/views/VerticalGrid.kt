/*
 * Keeps its own column count, read from numberOfColumns in the XML attributes (1 when absent) and
 * updated by setNumColumns. It hooks focusSearch to catch D-pad moves that would leave the grid.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import com.sbelite.nexflixv3.R

/** A VerticalGridView that tells its exit listener when D-pad focus would leave it, and how many columns it has. */
class VerticalGrid(context: Context, attrs: AttributeSet?) : VerticalGridView(context, attrs) {
    private var columns = context.obtainStyledAttributes(attrs, R.styleable.lbVerticalGridView).run {
        getInt(R.styleable.lbVerticalGridView_numberOfColumns, 1).also { recycle() }
    }

    private var onExit: ((direction: Int) -> Boolean)? = null

    /** [listener] gets the direction (View.FOCUS_LEFT...) of focus leaving the grid, and returns whether it moved it. */
    fun setOnExitListener(listener: (direction: Int) -> Boolean) {
        onExit = listener
    }

    fun getColumnsCount() = columns

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        columns = numColumns
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // The grid answers the focused view itself where it can't move on, else a view inside or outside it.
        val next = super.focusSearch(focused, direction)
        // A move leaves when the search returns the focused view itself, or a view whose chain of
        // parents never reaches this grid.
        val leaves = next === focused || generateSequence(next) { it.parent as? View }.none { it === this }
        // When the listener moved focus itself, the view now focused is returned so the framework
        // keeps it; with no listener or a false answer, the search result stands.
        return if (leaves && onExit?.invoke(direction) == true) rootView.findFocus() else next
    }
}
