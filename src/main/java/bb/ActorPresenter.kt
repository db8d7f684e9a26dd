package bb

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import kc.ActorItem

/** A work of the actor's filmography: its title and the part played. */
class ActorPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        isFocusable = true
        setPadding(16, 8, 16, 8)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        item as ActorItem
        (viewHolder.view as TextView).text = listOfNotNull(item.title ?: item.name, item.character).joinToString(" - ")
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
