package othersources

import fr.selleren.atv.scenes.live.LiveTvViewModel
import fr.selleren.atv.scenes.live.fragments.top_pane.OtherSourcesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import models.Channel
import models.SourceCard
import models.SourceGroup

/** Turns the other sources of the selected channel into a group per playlist, each followed by its cards. */
class SourcesTransform(
    private val fragment: OtherSourcesFragment,
    private val viewModel: Lazy<LiveTvViewModel>,
) : suspend (FlowCollector<List<Any>>, List<Channel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>, sources: List<Channel>) {
        val current = viewModel.value.selectedChannel.value
        collector.emit(
            sources.filter { it != current }.groupBy { it.playlistId }.flatMap { (playlistId, channels) ->
                val playlist = fragment.playlistResolver.getPlaylist(playlistId).getOrNull()
                listOf(SourceGroup(playlist?.serverUrl ?: playlistId)) + channels.map(::SourceCard)
            }
        )
    }
}

/** Shows the items in the pane's grid. */
class SourcesCollector(private val fragment: OtherSourcesFragment) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(items: List<Any>) {
        withContext(Dispatchers.Main) { fragment.rowsAdapter.setItems(items, null) }
    }
}
