/*
 * Holds named flow and function objects for the root screen: a filtered event flow, a
 * deduplicating flow, and the replay tab's click and focus handlers. Each keeps what it acts on
 * and delegates or forwards to it. Values that are not TaskUpdate pass the filter too, because
 * their state reads as null.
 */
package lambdas

import databinding.FragmentRootReplayBinding
import fr.selleren.atv.scenes.root.replay.ReplayFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import models.Category
import tasks.TaskState
import tasks.TaskUpdate

// Each takes an [id] from its call site, which it does not use.

/** The app events, less the starts of tasks: what follows runs when a task ends. */
class MappedFlow(flow: Flow<Any?>, id: Int) : Flow<Any?> by flow.filter({ (it as? TaskUpdate)?.state != TaskState.Running })

/** [flow] without its repeated values. */
class FlowLambda<T>(flow: Flow<T>, id: Int) : Flow<T> by flow.distinctUntilChanged()

/** A click on a replay group selects it. */
class FragmentLambda(private val fragment: ReplayFragment, id: Int) : (Category) -> Unit {
    override fun invoke(group: Category) {
        // Only writes the fragment's selectedItem value; what changes on screen follows from
        // whatever observes that value.
        fragment.selectedItem.value = group
    }
}

/** Focus entering the replay tab goes to its groups, or to its items when there is no group. */
class BindingLambda(private val binding: FragmentRootReplayBinding, id: Int) : () -> Unit {
    override fun invoke() {
        // requestFocus returns false when the groups view cannot take focus, and then the items
        // get it instead.
        if (!binding.groups.requestFocus()) binding.items.requestFocus()
    }
}
