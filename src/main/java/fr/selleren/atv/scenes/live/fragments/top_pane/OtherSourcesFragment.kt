/*
 * Shows a grid of alternative sources for the live TV channel selected in the activity-wide
 * LiveTvViewModel. On each resume it seeds that model's otherSources state with the channel's
 * linked channels. It then streams every state change through SourcesTransform into
 * SourcesCollector. The grid is set up once the binding exists: cards and groups each get their
 * own presenter, and leaving the grid sets the layout to null so the pane closes.
 */
package fr.selleren.atv.scenes.live.fragments.top_pane

import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import app.injection
import databinding.OtherSourcesBinding
import fr.selleren.atv.scenes.live.LiveTvViewModel
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import models.SourceCard
import models.SourceGroup
import org.kodein.di.instance
import othersources.SourcesCollector
import othersources.SourcesTransform
import presenters.SourceCardPresenter
import presenters.SourceGroupPresenter
import ui.BindingFragment
import ui.GridStyle
import ui.configureGrid

class OtherSourcesFragment : BindingFragment<OtherSourcesBinding>(OtherSourcesBinding::inflate) {
    /**
     * Backing list for the grid; it lives as long as the fragment, not the binding, so it is
     * emptied in onBindingDestroyed.
     */
    val rowsAdapter = ArrayObjectAdapter()
    val playlistResolver: PlaylistResolver by injection.di.instance()

    override suspend fun doOnResume(scope: CoroutineScope) {
        super.doOnResume(scope)
        val viewModel = activityViewModels<LiveTvViewModel>()
        // The selected channel's links as saved now, the channel picker's last changes included.
        viewModel.value.run {
            // With no selected channel, or a null lookup result, the state becomes an empty list
            // rather than null.
            otherSources.state.value = selectedChannel.value?.let { channelResolver.getLinkedChannels(it).getOrNull() }.orEmpty()
        }
        // Both operators cancel work still running for an older list when a newer state arrives,
        // so only the latest value is carried through.
        viewModel.value.otherSources.state
            .transformLatest(SourcesTransform(this, viewModel))
            .collectLatest(SourcesCollector(this))
    }

    override fun onBindingCreated(binding: OtherSourcesBinding) {
        val grid = binding.grid
        configureGrid(grid, GridStyle.DEFAULT, dp(16))

        // Picks the presenter by item class, so one adapter can mix SourceCard and SourceGroup
        // items.
        val rowPresenter = ClassPresenterSelector()
            .addClassPresenter(SourceCard::class.java, SourceCardPresenter())
            .addClassPresenter(SourceGroup::class.java, SourceGroupPresenter())

        grid.setAdapter(ItemBridgeAdapter(rowsAdapter, rowPresenter))
        // Leaving the grid closes the pane.
        grid.setOnExitListener {
            activityViewModels<LiveTvViewModel>().value.layout.value = null
            true
        }
        grid.requestFocus()
    }

    override fun onBindingDestroyed(binding: OtherSourcesBinding) {
        // Drops the items along with the views so the next binding does not start with stale rows.
        rowsAdapter.clear()
    }
}
