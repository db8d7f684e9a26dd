/*
 * Renders each ActionItem as a plain Button that shows its title and calls its onClick.
 */
package vodviews

import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.widget.Presenter
import pages.ActionItem

/** An [ActionItem] as a button that runs it. */
class ActionPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(Button(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any other item type throws ClassCastException here.
        item as ActionItem
        (viewHolder.view as Button).apply {
            text = item.title
            setOnClickListener { item.onClick() }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Clearing the listener stops a recycled button from running its previous item's action.
        viewHolder.view.setOnClickListener(null)
    }
}
