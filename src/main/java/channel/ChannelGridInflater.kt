/*
 * Inflates the fragment_channel_grid layout into its typed binding, acting itself as a
 * three-argument inflater function.
 */
package channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sbelite.nexflixv3.R

object ChannelGridInflater : (LayoutInflater, ViewGroup?, Boolean) -> binding.ChannelGridBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): binding.ChannelGridBinding {
        // A null group yields an unparented view, and no DataBindingComponent is supplied.
        return DataBindingUtil.inflate<binding.ChannelGridBinding>(inflater, R.layout.fragment_channel_grid, group, attachToParent, null)
    }
}
