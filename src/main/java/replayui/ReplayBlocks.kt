package replayui

import android.view.View
import app.injection
import databinding.FragmentRootReplayBinding
import fr.selleren.atv.scenes.root.replay.ReplayFragment
import fr.selleren.common.resolvers.CategoryResolver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Playlist
import models.Category
import models.Channel
import models.ContentType
import org.kodein.di.direct
import org.kodein.di.instance

// The replay tab's flows and jobs; each takes the null continuation its call site passes.

/** The replay groups of a playlist: its live categories that hold a channel with replay. */
class ReplayAppStateBlock(private val fragment: ReplayFragment, continuation: Continuation<*>?) :
    suspend (FlowCollector<List<Category>>, Playlist?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Category>>, playlist: Playlist?) {
        val categories = playlist?.let { injection.direct.instance<CategoryResolver>().getCategories(it).getOrNull() }.orEmpty()
        collector.emit(categories.filter { category ->
            category.type == ContentType.Live && fragment.channelResolver.getChannels(category).getOrDefault(emptyList()).any { it.hasReplay }
        })
    }
}

/** The items of the selected group: its channels with replay. */
class SelectedItemBlock(private val fragment: ReplayFragment, continuation: Continuation<*>?) :
    suspend (FlowCollector<List<Channel>>, Category?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Channel>>, group: Category?) {
        collector.emit(group?.let { fragment.channelResolver.getChannels(it).getOrNull() }.orEmpty().filter { it.hasReplay })
    }
}

/** Keeps the row index at the selected group and shows which group it is. */
class FragmentJobBlock(private val fragment: ReplayFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.selectedItem.collect { group ->
        fragment.rowIndex.value = fragment.rowsAdapter.indexOf(group)
        fragment.rowsAdapter.notifyArrayItemRangeChanged(0, fragment.rowsAdapter.size())
    }
}

/** Shows the groups, selecting the first while none of them is; loading until they come. */
class AppStateJobBlock(private val updates: Flow<List<Category>>, private val fragment: ReplayFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loading.value = true
        updates.collect { groups ->
            fragment.rowsAdapter.setItems(groups, null)
            if (fragment.selectedItem.value !in groups) fragment.selectedItem.value = groups.firstOrNull()
            fragment.loading.value = false
        }
    }
}

/** Shows the selected group's items. */
class SelectionJobBlock(private val selectionUpdates: Flow<List<Channel>>, private val fragment: ReplayFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = selectionUpdates.collect { fragment.itemsAdapter.setItems(it, null) }
}

/** D-pad focus leaving the groups ([grid] 0) to the right goes to the items; leaving the items ([grid] 1) to the left goes to the groups. */
class ExitListener(private val binding: FragmentRootReplayBinding, private val grid: Int) : (Int) -> Boolean {
    override fun invoke(direction: Int) = when {
        grid == 0 && direction == View.FOCUS_RIGHT -> binding.items.requestFocus()
        grid == 1 && direction == View.FOCUS_LEFT -> binding.groups.requestFocus()
        else -> false
    }
}
