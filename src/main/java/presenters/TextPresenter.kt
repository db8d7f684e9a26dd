package presenters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.sbelite.nexflixv3.R

/** Shows an item as a focusable line of [text]; a click runs [onClick] and shows the item's text again. */
open class TextPresenter<T>(private val text: (T) -> String, private val onClick: ((T) -> Unit)? = null) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        isFocusable = true
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.card)
        setTextColor(Color.WHITE)
        setPadding(16, 8, 16, 8)
    })

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val view = viewHolder.view as TextView
        view.text = text(item as T)
        val click = onClick ?: return
        view.setOnClickListener {
            click(item)
            view.text = text(item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = viewHolder.view.setOnClickListener(null)
}
