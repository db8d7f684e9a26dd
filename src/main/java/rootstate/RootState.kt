package rootstate

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import model.Playlist
import models.Category
import models.Channel
import models.Movie
import models.Series

/** The home screen's banner: the item it features. */
class BannerState {
    val item = MutableStateFlow<Any?>(null)
}

/** A playlist's content by section. */
class SectionFlows(
    val channels: MutableStateFlow<List<Channel>>,
    val movies: MutableStateFlow<List<Movie>>,
    val series: MutableStateFlow<List<Series>>,
    val categories: MutableStateFlow<List<Category>>,
)

/** The items of the five kinds of home row: trending, pending, recently added, favourites and live groups. */
class HomeRows {
    val firstRow = MutableStateFlow<List<Any>>(emptyList())
    val secondRow = MutableStateFlow<List<Any>>(emptyList())
    val thirdRow = MutableStateFlow<List<Any>>(emptyList())
    val fourthRow = MutableStateFlow<List<Any>>(emptyList())
    val fifthRow = MutableStateFlow<List<Any>>(emptyList())
}

/** A playlist's key: its id. */
object PlaylistKeySelector : (Playlist?) -> String? {
    override fun invoke(playlist: Playlist?) = playlist?.id
}

/** Emits once, so what follows runs before any event. [continuation] is the null the call site passes. */
class InitialEmission(continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(Unit)
}
