/*
 * Wraps an existing grid as a ViewBinding whose root is that grid itself.
 */
package views

import androidx.leanback.widget.VerticalGridView
import androidx.viewbinding.ViewBinding

/** The view of a settings page: the list of its rows. */
class PageView(val list: VerticalGridView) : ViewBinding {
    override fun getRoot() = list
}
