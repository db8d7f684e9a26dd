package presenters

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/** A presenter's view holder that keeps the binding of its view. */
open class BaseRowViewHolder<VB : ViewBinding>(val binding: VB) : Presenter.ViewHolder(binding.root)
