package replayui

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import kotlinx.coroutines.flow.MutableStateFlow
import models.Category
import ui.cardView

/** A replay group: its name, marked while it is [selectedItem]; a click hands it to [onClick]. */
class GroupPresenter(private val onClick: (Category) -> Unit, private val selectedItem: MutableStateFlow<Category?>) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(cardView(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        item as Category
        (viewHolder.view as TextView).apply {
            text = item.name
            isActivated = item == selectedItem.value
            setOnClickListener { onClick(item) }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
