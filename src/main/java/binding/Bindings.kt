/*
 * LayoutBinding passes ViewDataBinding no component and zero observable fields, tags the root, and
 * answers every binding call with false or nothing. The three subclasses only give each layout its
 * own type.
 */
package binding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Written by hand in place of the classes the data-binding compiler generates: a binding of a layout
 * that has no variables, so there is nothing to bind but its root.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Every variable id is refused, as these layouts declare none.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class AdaptiveChannelCardBinding(root: View) : LayoutBinding(root)

class ChannelGridBinding(root: View) : LayoutBinding(root)

class BottomPaneBinding(root: View) : LayoutBinding(root)
