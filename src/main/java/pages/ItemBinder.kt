package pages

import actions.PageActions
import androidx.leanback.widget.ItemBridgeAdapter
import listeners.PageListeners
import page.PageItem

/** Gives each row view of a page its [listeners], and its click the row's [actions]. */
class ItemBinder(private val listeners: PageListeners, private val actions: PageActions) : ItemBridgeAdapter.AdapterListener() {
    override fun onCreate(viewHolder: ItemBridgeAdapter.ViewHolder) {
        viewHolder.itemView.onFocusChangeListener = listeners
        viewHolder.itemView.setOnClickListener { actions(viewHolder.item as PageItem) }
    }
}
