package presenters

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import pages.HeaderItem

/** A [HeaderItem]'s text. */
class HeaderPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        setPadding(16, 16, 16, 8)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = (item as HeaderItem).title
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
