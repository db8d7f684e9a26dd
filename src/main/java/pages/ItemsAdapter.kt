package pages

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter

/** The adapter of a page's list: its rows, each bound through [binder]. */
class ItemsAdapter(binder: ItemBinder) : ItemBridgeAdapter() {
    private val rows = ArrayObjectAdapter()

    init {
        setAdapter(rows)
        setAdapterListener(binder)
    }

    fun setItems(items: List<*>, callback: DiffCallback<*>? = null) = rows.setItems(items, callback)
}
