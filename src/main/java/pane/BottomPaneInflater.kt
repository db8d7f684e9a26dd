/*
 * Inflates the fragment_bottom_pane layout into its typed binding, acting itself as a
 * three-argument inflater function.
 */
package pane

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sbelite.nexflixv3.R

object BottomPaneInflater : (LayoutInflater, ViewGroup?, Boolean) -> binding.BottomPaneBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): binding.BottomPaneBinding {
        // A null group yields an unparented view, and no DataBindingComponent is supplied.
        return DataBindingUtil.inflate<binding.BottomPaneBinding>(inflater, R.layout.fragment_bottom_pane, group, attachToParent, null)
    }
}
