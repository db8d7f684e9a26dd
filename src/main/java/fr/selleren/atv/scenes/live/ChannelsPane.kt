/*
 * Builds one pane of the live screen from its layout argument and fills it with the view model's
 * channels. onCreateView chooses a root container, a grid direction and layout params, all from
 * the same LiveLayout value. onViewCreated then keeps the adapter in step with
 * LiveTvViewModel.channels for as long as the view lives. Picking a channel writes to the
 * activity-scoped view model, which the host screen watches in order to close the pane.
 */
package fr.selleren.atv.scenes.live

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import channel.ChannelGridInflater
import fr.selleren.common.utils.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livetv.LiveLayout
import models.Channel
import pane.BottomPaneInflater
import presenters.ChannelPresenter

/**
 * A pane of the live screen listing the playlist's channels: a column on the left (Explorer), a row at
 * the bottom (HorizontalExplorer, BottomPane) or a grid over the screen (Grid). Choosing a channel
 * selects it and closes the pane.
 */
class ChannelsPane : Fragment() {
    private val viewModel: LiveTvViewModel by activityViewModels()
    /**
     * The field outlives the fragment's views, and onViewCreated refills it for each new view.
     */
    private val adapter = ArrayObjectAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument must be present and must be the name of a LiveLayout constant; a missing
        // one throws at !! and an unknown one throws in valueOf.
        val layout = LiveLayout.valueOf(requireArguments().getString("layout")!!)
        val root = when (layout) {
            LiveLayout.Grid -> ChannelGridInflater(inflater, container, false).root
            LiveLayout.BottomPane -> BottomPaneInflater(inflater, container, false).root
            else -> FrameLayout(requireContext())
        } as ViewGroup
        val grid: BaseGridView = when (layout) {
            LiveLayout.Explorer -> VerticalGridView(requireContext())
            LiveLayout.Grid -> VerticalGridView(requireContext()).apply { setNumColumns(4) }
            else -> HorizontalGridView(requireContext()).apply { setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
        }
        // Clearing layout after setting the channel makes LiveTvFragment remove this pane.
        val select = { channel: Channel ->
            viewModel.selectedChannel.value = channel
            viewModel.layout.value = null
        }
        grid.adapter = ItemBridgeAdapter(adapter, SinglePresenterSelector(ChannelPresenter(select, MutableStateFlow(emptyList()))))
        root.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The alpha is below full, so the video stays faintly visible behind the pane.
        root.setBackgroundColor(Color.argb(0xE0, 0x20, 0x20, 0x20))
        // Explorer is a 300 dp column at the start edge, Grid covers the screen, and the rest sit
        // at the bottom at their own height.
        root.layoutParams = when (layout) {
            LiveLayout.Explorer -> FrameLayout.LayoutParams(dp(300), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START)
            LiveLayout.Grid -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            else -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // With a null DiffCallback, setItems replaces the whole list on each emission.
            viewModel.channels.collect { adapter.setItems(it, null) }
        }
        // Taking focus when the pane opens sends D-pad input to the pane rather than to the screen
        // beneath it.
        view.requestFocus()
    }
}
