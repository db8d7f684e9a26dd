/*
 * Sets up the live screen once, then keeps the pane container matching LiveTvViewModel.layout. On
 * a fresh start it clears any pane, starts playback from the guide entries already loaded, and
 * puts EmptyFragment in the keys container; after recreation the fragment manager restores these
 * itself. The channel_id argument is resolved before layout is collected, so the channel is
 * selected before any pane shows.
 */
package fr.selleren.atv.scenes.live

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.sbelite.nexflixv3.R
import fr.selleren.atv.scenes.live.fragments.top_pane.OtherSourcesFragment
import keys.ContentKey
import kotlinx.coroutines.launch
import livetv.LiveLayout

/**
 * The live TV screen on the channel in the channel_id argument: the player full screen, [EmptyFragment]
 * on top of it for the remote's keys, and over both the pane [LiveTvViewModel.layout] names.
 */
class LiveTvFragment : Fragment(R.layout.fragment_live_tv) {
    private val viewModel: LiveTvViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            viewModel.layout.value = null
            // Live on now, also when the channel is the one already selected, which the loaders don't load again.
            viewModel.seekState.playback.value = liveOnNow(viewModel.epgs.value)
            childFragmentManager.commit { replace(R.id.keys, EmptyFragment::class.java, null) }
        }
        @Suppress("DEPRECATION")
        val channelId = requireArguments().getSerializable("channel_id") as? ContentKey
        viewLifecycleOwner.lifecycleScope.launch {
            // A channel that cannot be resolved sets the selection to null.
            if (channelId != null) viewModel.selectedChannel.value = viewModel.channelResolver.getChannel(channelId).getOrNull()
            viewModel.layout.collect(::showPane)
        }
    }

    private fun showPane(layout: LiveLayout?) {
        val shown = childFragmentManager.findFragmentById(R.id.pane)
        childFragmentManager.commit {
            when (layout) {
                // A null layout with no pane shown commits an empty transaction.
                null -> shown?.let(::remove)
                LiveLayout.TopPane -> replace(R.id.pane, OtherSourcesFragment::class.java, null)
                else -> replace(R.id.pane, ChannelsPane::class.java, bundleOf("layout" to layout.name))
            }
        }
        // Once a pane closes, focus goes back to the keys fragment so that EmptyFragment receives
        // the remote's keys again.
        if (layout == null) childFragmentManager.findFragmentById(R.id.keys)?.view?.requestFocus()
    }
}
