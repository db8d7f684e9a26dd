/*
 * Shows a movie or series details dialog. onCreate turns navigation arguments into a VodRoute and,
 * when none was set, picks a resolver by content type; both must exist before super.onCreate
 * because launchBlock dereferences them. launchBlock loads the playlist, the details and the cast,
 * then fills the shared adapter, whose presenter selector maps each item class to a presenter.
 * bindViews attaches that adapter to the list.
 */
package fr.selleren.atv.scenes.vod

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import app.injection
import base.BindingFragment
import keys.KeyFactory.of as sourceIdOf
import com.sbelite.nexflixv3.R
import databinding.DialogVodBinding
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
import fr.selleren.common.resolvers.VodResolver
import keys.IdKey as XtreamId
import actors.ActorResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import models.ContentType
import models.Movie
import models.OneStreamId
import models.Series
import navargs.getContentTypeArg
import navargs.getLongArg
import org.kodein.di.direct
import org.kodein.di.instance
import pages.ActionItem
import pages.HeaderItem
import presenters.HeaderPresenter
import routes.VodRoute
import vodviews.ActionPresenter
import vodviews.VodPresenter

class VodDialog : BindingFragment<DialogVodBinding>(
    R.layout.dialog_vod,
    bindBinding = DialogVodBinding::bind,
) {
    /**
     * A resolver set before onCreate is kept; onCreate only fills it while it is null.
     */
    var vodResolver: VodResolver? = null

    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val actorResolver: ActorResolver by injection.di.instance()
    private lateinit var route: VodRoute

    val selectedItem = MutableStateFlow<Any?>(null)
    val focusState = MutableStateFlow<List<Any>>(emptyList())

    /**
     * The presenter is picked by the item's class; Movie and Series share VodPresenter.
     */
    val adapter = ArrayObjectAdapter(ClassPresenterSelector().apply {
        addClassPresenter(HeaderItem::class.java, HeaderPresenter())
        addClassPresenter(ActionItem::class.java, ActionPresenter())
        addClassPresenter(Movie::class.java, VodPresenter())
        addClassPresenter(Series::class.java, VodPresenter())
    })

    /** Shows the movie or series with its plot, Play, and its cast: each actor opens the actor screen. */
    override val launchBlock: suspend CoroutineScope.() -> Unit = {
        playlistResolver.getPlaylist(route.source.playlist).mapCatching {
            // getOrThrow inside mapCatching turns a details failure, or a null resolver, into a
            // failed Result, so only onSuccess fills the list and any failure leaves it empty.
            vodResolver!!.getDetails(it, route.source.id).getOrThrow()
        }.onSuccess { details ->
            val cast = details.tmdbId?.let { actorResolver.getCast(route.type, it).getOrNull() }.orEmpty()
            val play = ActionItem(getString(R.string.vod_play)) {
                // Video playback is a device's job: nothing plays here.
                Toast.makeText(requireContext(), R.string.vod_play_unavailable, Toast.LENGTH_SHORT).show()
            }
            val actors = cast.map { actor ->
                ActionItem(listOfNotNull(actor.name, actor.character).joinToString(" - ")) {
                    findNavController().navigate(R.id.actor, bundleOf("actor_id" to actor.id))
                }
            }
            // The cast header is added only when at least one actor exists.
            val castHeader = listOfNotNull(HeaderItem(getString(R.string.vod_cast)).takeIf { actors.isNotEmpty() })
            // Final order: the item, its plot as a header, Play, then the optional cast header and
            // the actors.
            adapter.setItems(listOf(details.item, HeaderItem(details.plot), play) + castHeader + actors, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Route arguments come from the current navigation entry, or an empty bundle
        val args = findNavController().currentBackStackEntry?.arguments ?: Bundle()
        // "playlist_id" is required: without it !! throws.
        val playlistId = args.getString("playlist_id")!!
        // "XtreamId" reads provider_id as a long, "OneStreamId" as a string; any other type fails.
        val providerId = when (args.getString("provider_type")) {
            "XtreamId" -> XtreamId(args.getLongArg("provider_id"))
            "OneStreamId" -> OneStreamId(args.getString("provider_id")!!)
            else -> error("")
        }
        val source = sourceIdOf(playlistId, providerId)
        route = VodRoute(args.getContentTypeArg("type"), source)

        if (vodResolver == null) {
            vodResolver = when (route.type) {
                ContentType.Series -> injection.direct.instance<SeriesResolver>()
                ContentType.Movies -> injection.direct.instance<MovieResolver>()
                // Live content has no details resolver, so this route is refused.
                ContentType.Live -> error("")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun DialogVodBinding.bindViews(backHandler: OnBackPressedCallback) {
        // ItemBridgeAdapter lets the leanback object adapter feed the list's RecyclerView.
        list.adapter = ItemBridgeAdapter(adapter, null)
    }
}
