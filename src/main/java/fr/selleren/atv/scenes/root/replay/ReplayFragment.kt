/*
 * Shows the replay section as a grid of groups beside a grid of items, each backed by its own
 * ArrayObjectAdapter. bindViews attaches rowsAdapter to the groups grid through GroupPresenter and
 * itemsAdapter to the items grid through CardAdapter. The selectedItem flow is handed to
 * GroupPresenter and is also collected in launchRestartableJobs. Together with the app-state
 * updates, it drives coroutine jobs that run on the main dispatcher for as long as the caller's
 * scope lives. onBackPressed uses the two grids to decide whether a back press moves focus,
 * scrolls to the start, or is left to the caller.
 */
package fr.selleren.atv.scenes.root.replay

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector

import app.injection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import databinding.FragmentRootReplayBinding
import databinding.RowItemsBinding

import fragments.GridAttribute
import fragments.GridAttributes
import fragments.RowsSupportFragment

import lambdas.BindingLambda
import lambdas.FlowLambda
import lambdas.FragmentLambda

import models.Category

import org.kodein.di.instance

import presenters.BaseRowViewHolder

import replayui.AppStateJobBlock
import replayui.ExitListener
import replayui.FragmentJobBlock
import replayui.GroupPresenter
import replayui.ReplayAppStateBlock
import replayui.SelectedItemBlock
import replayui.SelectionJobBlock

import fr.selleren.common.resolvers.ChannelResolver

import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.DefaultAppState as AppStateImpl
import fr.selleren.common.utils.dp

import kotlinx.coroutines.CoroutineScope

import ui.CardAdapter
import ui.CardTypes
import ui.openItem
import ui.RootSection

import androidx.viewbinding.ViewBinding

class ReplayFragment : RowsSupportFragment(FragmentRootReplayBinding::inflate), RootSection {
    /**
     * Starts at -1, below any valid adapter position.
     */
    override val rowIndex = MutableStateFlow(-1)
    override val loading = MutableStateFlow(false)
    /**
     * Starts as null, and this same flow instance is read by GroupPresenter and by the selection
     * job.
     */
    internal val selectedItem = MutableStateFlow<Category?>(null)
    internal val channelResolver: ChannelResolver by injection.di.instance()
    private val appState: AppState by injection.di.instance()
    internal val rowsAdapter = ArrayObjectAdapter()
    internal val itemsAdapter = ArrayObjectAdapter()

    override suspend fun launchRestartableJobs(
        scope: CoroutineScope,
    ) {
        // Requires the bound AppState to be a DefaultAppState, or the cast throws. transformLatest
        // restarts the block for each new state and drops unfinished work for the previous state.
        val updates = (appState as AppStateImpl).updates.transformLatest(
            ReplayAppStateBlock(this, null)
        )
        val selection = selectedItem.transformLatest(SelectedItemBlock(this, null))
        val selectionUpdates = FlowLambda(selection, 29)
        val dispatcher = Dispatchers.Main

        // All three jobs run on the main dispatcher in the given scope and end with it.
        scope.launch(dispatcher, block = FragmentJobBlock(this, null))
        scope.launch(dispatcher, block = AppStateJobBlock(updates, this, null))
        scope.launch(dispatcher, block = SelectionJobBlock(selectionUpdates, this, null))
    }

    override fun bindViews(binding: ViewBinding) {

        (binding as FragmentRootReplayBinding).apply {
            // Applies dp(120) as the spacing attribute of the groups grid only.
            GridAttributes.setAttribute(groups, GridAttribute.SPACING, dp(120))

            // Items save no child state; groups save their on-screen children.
            items.setSaveChildrenPolicy(BaseGridView.SAVE_NO_CHILD)
            groups.setSaveChildrenPolicy(BaseGridView.SAVE_ON_SCREEN_CHILD)

            focusContainer.setOnGainFocus(BindingLambda(this, 21))
            groups.setOnExitListener(ExitListener(this, 0))
            items.setOnExitListener(ExitListener(this, 1))

            // Items render as standard cards, and each item the adapter hands to the lambda is
            // passed to openItem.
            items.setAdapter(CardAdapter(CardTypes.STANDARD, itemsAdapter, { openItem(it) }))
            groups.setAdapter(
                ItemBridgeAdapter(rowsAdapter, SinglePresenterSelector(GroupPresenter(FragmentLambda(this@ReplayFragment, 27), selectedItem)))
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // While no binding exists, back presses are not consumed.
        val binding = viewBinding as FragmentRootReplayBinding? ?: return false

        // Moves focus back to the items, or scrolls the current row or grid back to its start.
        return runCatching {
            val hasFocus = binding.groups.hasFocus()
            val items = binding.items
            // From the groups grid, back moves focus to the items, and the result is whatever
            // requestFocus reports.
            if (hasFocus) {
                items.requestFocus()
            } else {
                val selectedPosition = items.getSelectedPosition()
                // With one column, each item is a row holding its own list, rowItems. For example,
                // with row 3 selected and rowItems at 5, the first press resets rowItems to 0. The
                // second press sends the grid to 0, and the third press returns false.
                if (items.getColumnsCount() == 1) {
                    // If the selected row has no bound holder or is another holder type, this cast
                    // throws and getOrElse turns the press into false.
                    val holder = (items.findViewHolderForAdapterPosition(selectedPosition) as ItemBridgeAdapter.ViewHolder).viewHolder as BaseRowViewHolder<*>
                    if ((holder.binding as RowItemsBinding).rowItems.getSelectedPosition() > 0) {
                        (holder.binding as RowItemsBinding).rowItems.setSelectedPosition(0)
                        return@runCatching true
                    }
                }
                // A selected position of 0, or -1 when nothing is selected, leaves the press
                // unconsumed.
                if (selectedPosition <= 0) {
                    false
                } else {
                    items.setSelectedPosition(0)
                    true
                }
            }
        }.getOrElse { false }
    }

    /**
     * No state is cleared on reset here.
     */
    override fun onReset() {}
}
