/*
 * A function object over PageItem, so a page can pass it as its rows' click callback.
 */
package actions

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import page.PageCompose
import page.PageItem

/** Runs a clicked row's action while the page's view lives, then builds the page's rows again. */
class PageActions(private val page: PageCompose) : (PageItem) -> Unit {
    override fun invoke(item: PageItem) {
        // A row with no action does nothing, not even a reload.
        val action = item.action ?: return
        page.viewLifecycleOwner.lifecycleScope.launch {
            action()
            page.reload()
        }
    }
}
