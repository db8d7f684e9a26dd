/*
 * Renders movie and series items as large, padded TextViews that show their name.
 */
package vodviews

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import models.Movie
import models.Series

/** The title of a [Movie] or a [Series]. */
class VodPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        // The size is in scaled pixels and the padding in raw pixels.
        textSize = 28f
        setPadding(16, 16, 16, 16)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = when (item) {
            is Movie -> item.name
            is Series -> item.name
            else -> ""
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
