package fr.selleren.atv.scenes.vod

import android.os.Bundle
import androidx.activity.k_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import app.injection
import base.BindingFragment
import common.sourceIdOf
import databinding.DialogVodBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import models.ContentType
import models.Movie
import models.OneStreamId
import models.Series
import models.XtreamId
import navargs.getContentTypeArg
import navargs.getLongArg
import org.kodein.di.direct
import org.kodein.di.instance
import pages.ActionItem
import pages.HeaderItem
import presenters.HeaderPresenter
import resolvers.MovieResolver
import resolvers.PlaylistResolver
import resolvers.SeriesResolver
import resolvers.VodResolver
import routes.VodRoute
import vodviews.ActionPresenter
import vodviews.VodPresenter

class VodDialog : BindingFragment<DialogVodBinding>(
    bindBinding = DialogVodBinding::bind,
) {
    var vodResolver: VodResolver? = null

    private val playlistResolver: PlaylistResolver by injection.di.instance()

    val selectedItem = MutableStateFlow<Any?>(null)
    val focusState = MutableStateFlow<List<Any>>(emptyList())

    val adapter = ArrayObjectAdapter(ClassPresenterSelector().apply {
        addClassPresenter(HeaderItem::class.java, HeaderPresenter())
        addClassPresenter(ActionItem::class.java, ActionPresenter())
        // Movie and Series share one presenter type.
        addClassPresenter(Movie::class.java, VodPresenter())
        addClassPresenter(Series::class.java, VodPresenter())
    })

    override val launchBlock: suspend CoroutineScope.() -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Route arguments come from the current navigation entry, or an empty bundle
        val args = findNavController().currentBackStackEntry?.arguments ?: Bundle()
        // Throws if playlist_id is absent, including when the empty-bundle fallback is used.
        val playlistId = args.getString("playlist_id")!!
        // provider_type decides how provider_id is read: a Long for XtreamId, a String for
        // OneStreamId. A missing or other type throws IllegalStateException.
        val providerId = when (args.getString("provider_type")) {
            "XtreamId" -> XtreamId(args.getLongArg("provider_id"))
            "OneStreamId" -> OneStreamId(args.getString("provider_id")!!)
            else -> error("")
        }
        val source = sourceIdOf(playlistId, providerId)
        val route = VodRoute(args.getContentTypeArg("type"), source)

        // A resolver assigned before onCreate is kept; one is only chosen here when none was set.
        if (vodResolver == null) {
            vodResolver = when (route.type) {
                ContentType.Series -> injection.direct.instance<SeriesResolver>()
                ContentType.Movies -> injection.direct.instance<MovieResolver>()
                // Live has no resolver in this dialog, so that route throws.
                ContentType.Live -> error("")
            }
        }
        // Runs after the arguments are parsed, so a bad argument throws before the base onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun DialogVodBinding.bindViews(backHandler: k_2) {
        list.adapter = ItemBridgeAdapter(adapter, null)
    }
}
