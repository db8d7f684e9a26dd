/*
 * Title is the key: rows sharing a title are taken for one row when the leanback adapter pairs old
 * and new lists.
 */
package adapters

import androidx.leanback.widget.DiffCallback
import page.PageItem

/** Matches a page's rows by title; a row whose value changed is shown again. */
class IndexedCallback : DiffCallback<PageItem>() {
    override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.value == newItem.value
}
