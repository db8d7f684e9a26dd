package fr.selleren.atv.scenes.root.replay

import androidx.leanback.widget.b_2
import androidx.leanback.widget.c0_2
import androidx.leanback.widget.d0_2
import androidx.leanback.widget.d1_2

import app.injection

import com.bumptech.glide.g_2

import coroutines.StateFlows

import databinding.FragmentRootReplayBinding
import databinding.RowItemsBinding

import fragments.GridAttribute
import fragments.GridAttributes
import fragments.RowsSupportFragment

import kotlin.jvm.internal.j_2

import lambdas.BindingLambda
import lambdas.FlowLambda
import lambdas.FragmentLambda

import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.c_2
import org.kodein.type.p_2

import presenters.BaseRowViewHolder

import replayui.AppStateJobBlock
import replayui.ExitListener
import replayui.FragmentJobBlock
import replayui.GroupPresenter
import replayui.ReplayAppStateBlock
import replayui.SelectedItemBlock
import replayui.SelectionJobBlock

import resolvers.ChannelResolver

import state.AppState
import state.AppStateImpl

import support.CoroutineDispatchers
import support.CoroutineScope
import support.CoroutineSupport

import ui.CardAdapter
import ui.CardTypes
import ui.RootSection

import util.Helpers

import viewbinding.ViewBinding

class ReplayFragment : RowsSupportFragment(FragmentRootReplayBinding::inflate), RootSection {
    /**
     * Starts at -1, which no adapter position uses.
     */
    override val rowIndex = StateFlows.mutableStateFlowOf(-1)
    override val loading = StateFlows.mutableStateFlowOf(false)
    /**
     * Shared with GroupPresenter, so a group pick reaches SelectionJobBlock through this flow.
     */
    private val selectedItem = StateFlows.mutableStateFlowOf(null)
    private val channelResolver: ChannelResolver by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<ChannelResolver>() {}.a) as JVMTypeToken<ChannelResolver>,
            ChannelResolver::class.java
        )
    )
    private val appState: AppState by CoroutineSupport.instance(
        injection.di,
        c_2(
            p_2.d(object : TypeReference<AppState>() {}.a) as JVMTypeToken<AppState>,
            AppState::class.java
        )
    )
    private val rowsAdapter = b_2()
    private val itemsAdapter = b_2()

    override suspend fun launchRestartableJobs(
        scope: CoroutineScope,
    ) {
        val updates = CoroutineSupport.transformLatest(
            ReplayAppStateBlock(this, null),
            (appState as AppStateImpl).updates
        )
        val selection = CoroutineSupport.transformLatest(SelectedItemBlock(this, null), selectedItem)
        val selectionUpdates = FlowLambda(selection, 29)
        val dispatcher = CoroutineDispatchers.primary

        // All three jobs run on the primary dispatcher in the given scope and end with it.
        j_2.O(scope, dispatcher, null, FragmentJobBlock(this, null), 2)
        j_2.O(scope, dispatcher, null, AppStateJobBlock(updates, this, null), 2)
        j_2.O(scope, dispatcher, null, SelectionJobBlock(selectionUpdates, this, null), 2)
    }

    override fun bindViews(binding: ViewBinding) {

        (binding as FragmentRootReplayBinding).apply {
            GridAttributes.setAttribute(groups, GridAttribute.SPACING, Helpers.dpToPx(120))

            // Leanback policy 0 saves no child state for items; 1 saves on-screen children for
            // groups.
            items.setSaveChildrenPolicy(0)
            groups.setSaveChildrenPolicy(1)

            focusContainer.setOnGainFocus(BindingLambda(this, 21))
            groups.setOnExitListener(ExitListener(this, 0))
            items.setOnExitListener(ExitListener(this, 1))

            items.setAdapter(CardAdapter(CardTypes.STANDARD, itemsAdapter, g_2.b()))
            groups.setAdapter(
                d0_2(rowsAdapter, d1_2(GroupPresenter(FragmentLambda(this@ReplayFragment, 27), selectedItem)))
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // No binding means the view is gone, so the press is left to the caller.
        val binding = viewBinding as FragmentRootReplayBinding? ?: return false

        // Moves focus back to the items, or scrolls the current row or grid back to its start.
        return runCatching {
            val hasFocus = binding.groups.hasFocus()
            val items = binding.items
            if (hasFocus) {
                // With the groups focused, Back only moves focus to the items and reports whether
                // it moved.
                items.requestFocus()
            } else {
                val selectedPosition = items.getSelectedPosition()
                // A single-column grid holds rows, and the row's own position is reset before the
                // grid's. With the grid at 3 and the row at 5, Back first resets the row to 0,
                // then the grid to 0, then returns false.
                if (items.getColumnsCount() == 1) {
                    // Assumes this holder binds RowItemsBinding; any other shape throws, which
                    // runCatching turns into false.
                    val holder = (items.H(selectedPosition) as c0_2).R as BaseRowViewHolder<*>
                    if ((holder.binding as RowItemsBinding).rowItems.getSelectedPosition() > 0) {
                        (holder.binding as RowItemsBinding).rowItems.setSelectedPosition(0)
                        return@runCatching true
                    }
                }
                if (selectedPosition <= 0) {
                    false
                } else {
                    items.setSelectedPosition(0)
                    true
                }
            }
        }.getOrElse { false }
    }

    override fun onReset() {}
}
