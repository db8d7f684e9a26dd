/*
 * Maps a clicked card's model to a NavController call on the fragment and builds the arguments
 * each destination reads.
 */
package ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sbelite.nexflixv3.R
import keys.ContentKey
import keys.IdKey
import models.Channel
import models.ContentType
import models.Movie
import models.Series

/** Opens a chosen card's screen: the live TV screen for a channel, the VOD dialog for a movie or a series. */
fun Fragment.openItem(item: Any) {
    // With no else branch, items of any other type, categories included, navigate nowhere.
    when (item) {
        is Channel -> findNavController().navigate(R.id.live_tv, bundleOf("channel_id" to ContentKey(item.playlistId, IdKey(item.streamId))))
        is Movie -> findNavController().navigate(R.id.vod, vodArguments(item.playlistId, item.streamId, ContentType.Movies))
        is Series -> findNavController().navigate(R.id.vod, vodArguments(item.playlistId, item.seriesId, ContentType.Series))
    }
}

/**
 * Movies pass their streamId and series their seriesId as provider_id; type is the enum's name,
 * for example "Movies" for ContentType.Movies.
 */
private fun vodArguments(playlistId: String, id: Long, type: ContentType) =
    bundleOf("playlist_id" to playlistId, "provider_type" to "XtreamId", "provider_id" to id, "type" to type.name)
