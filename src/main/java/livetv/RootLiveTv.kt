/*
 * Builds the live tab's content as suspending function objects for flow operators. One turns a
 * playlist into its visible live categories with their channels, one re-emits the view model's
 * state flow, and one wraps those rows as rows content. The continuation parameter is accepted and
 * dropped; each object holds only the view model it reads from, if any.
 */
package livetv

import fr.selleren.atv.scenes.root.live.RootLiveTvViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import model.Playlist
import models.Category
import models.Channel
import models.ContentType

// The live tab's state; the blocks take the null continuation their call sites pass.

/** How the live tab lays out its content. */
enum class DisplayMode { Rows }

/** The live tab's content: its layout, its title, the live categories, and the channels of each. */
class LiveTvContent(
    val displayMode: DisplayMode,
    val title: String,
    val categories: List<Category>,
    val channels: Flow<Map<Category, List<Channel>>>,
)

/** The live tab's state before anything is known. */
object RootLiveTvUiState

/** A playlist's live categories, each with its channels, but those the user hid. */
class AppStateLatestBlock(private val viewModel: RootLiveTvViewModel, continuation: Continuation<*>?) :
    suspend (FlowCollector<List<Pair<Category, List<Channel>>>>, Playlist?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Pair<Category, List<Channel>>>>, playlist: Playlist?) {
        // A null playlist and a failed category lookup both give no categories, so the tab shows
        // an empty list instead of an error.
        val categories = playlist?.let { viewModel.categoryResolver.getCategories(it).getOrNull() }.orEmpty()
        // Keeps only the live categories the user has not hidden, in the order the resolver
        // returns them.
        collector.emit(categories.filter { it.type == ContentType.Live && !viewModel.preferences.isHidden(it) }.map {
            // A failed channel lookup shows the category with no channels, and hidden channels are
            // removed within each kept category.
            it to viewModel.channelResolver.getChannels(it).getOrDefault(emptyList()).filterNot(viewModel.preferences::isHidden)
        })
    }
}

/** The live categories of the current playlist with their channels, again as it changes. */
class UiStateFlowBlock(private val viewModel: RootLiveTvViewModel, continuation: Continuation<*>?) :
    suspend (FlowCollector<List<Pair<Category, List<Channel>>>>) -> Unit {
    /**
     * emitAll collects uiStateFlow until it completes, so this call lasts as long as that flow
     * does.
     */
    override suspend fun invoke(collector: FlowCollector<List<Pair<Category, List<Channel>>>>) = collector.emitAll(viewModel.uiStateFlow)
}

/** The live tab's rows content for live categories with their channels. */
class UiStateLatestBlock(continuation: Continuation<*>?) : suspend (FlowCollector<LiveTvContent>, List<Pair<Category, List<Channel>>>) -> Unit {
    /**
     * toMap keeps only the last pair for a repeated category while the categories list keeps every
     * entry, so two equal categories give two rows sharing one channel list. The title is left
     * empty, and flowOf emits the map once.
     */
    override suspend fun invoke(collector: FlowCollector<LiveTvContent>, rows: List<Pair<Category, List<Channel>>>) =
        collector.emit(LiveTvContent(DisplayMode.Rows, "", rows.map { it.first }, flowOf(rows.toMap())))
}
