/*
 * Colours the focused row's background from a resource, and clears it when the focus leaves.
 */
package listeners

import android.graphics.Color
import android.view.View
import com.sbelite.nexflixv3.R
import page.PageCompose

/** Highlights the row of the page that has the focus. */
class PageListeners(private val page: PageCompose) : View.OnFocusChangeListener {
    /**
     * requireContext throws if the page is no longer attached when the focus changes.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) =
        view.setBackgroundColor(if (hasFocus) page.requireContext().getColor(R.color.focused_row) else Color.TRANSPARENT)
}
