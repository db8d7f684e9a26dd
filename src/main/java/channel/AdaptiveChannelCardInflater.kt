/*
 * Inflates the adaptive_channel_card layout and returns its typed binding, so the object can be
 * passed wherever a three-argument inflater function is expected.
 */
package channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sbelite.nexflixv3.R

object AdaptiveChannelCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> binding.AdaptiveChannelCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): binding.AdaptiveChannelCardBinding {
        // With a null group the view has no parent, and no DataBindingComponent is supplied.
        return DataBindingUtil.inflate<binding.AdaptiveChannelCardBinding>(inflater, R.layout.adaptive_channel_card, group, attachToParent, null)
    }
}
