/*
 * Answers DataBindingUtil's lookups: a single root view of one of four layouts maps to its
 * LayoutBinding subclass. Binds over several views, tag lookups and BR-id names all find nothing.
 */
package androidx.databinding

import android.view.View
import binding.AdaptiveChannelCardBinding
import binding.BottomPaneBinding
import binding.ChannelGridBinding
import binding.DialogTextBinding
import com.sbelite.nexflixv3.R

/** DataBindingUtil instantiates this class; the Android Gradle plugin normally generates it. */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Any other layout id gives null, so its view gets no data binding through this mapper.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.adaptive_channel_card -> AdaptiveChannelCardBinding(view)
            R.layout.fragment_channel_grid -> ChannelGridBinding(view)
            R.layout.fragment_bottom_pane -> BottomPaneBinding(view)
            R.layout.dialog_text -> DialogTextBinding(view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String?): Int = 0
    override fun convertBrIdToString(localId: Int): String? = null
}
