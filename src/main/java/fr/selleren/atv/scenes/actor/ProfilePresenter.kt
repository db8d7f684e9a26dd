/*
 * Shows each ProfileItem as a plain padded TextView, with a blank line between name and biography.
 */
package fr.selleren.atv.scenes.actor

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import actors.ProfileItem

/** The actor's name over their biography. */
class ProfilePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        setPadding(16, 16, 16, 16)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // The cast throws when the row holds anything other than a ProfileItem.
        item as ProfileItem
        (viewHolder.view as TextView).text = "${item.name}\n\n${item.biography}"
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
