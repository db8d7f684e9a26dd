/*
 * Settings for one playlist, found by the "playlist_id" argument, which must be present or the
 * non-null assertions throw. getItems loads the playlist and takes one value of its refresh-work
 * state. onCreate collects the same state flow while the page is resumed and rebuilds the rows on
 * each change. The initialized flag makes that collector skip reloads until getItems has built the
 * rows once.
 */
package fr.selleren.atv.scenes.settings

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sbelite.nexflixv3.R
import config.PageConfig
import app.injection
import kotlin.time.Duration
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.kodein.di.instance
import page.PageCompose
import page.PageItem
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.work.TaskManager
import task.RefreshPlaylist

class PlaylistPage : PageCompose() {
    val playlistResolver: PlaylistResolver by injection.di.instance()
    private val manager: TaskManager by injection.di.instance()

    private var initialized = false

    /** Once the rows are built, they are built again whenever the playlist's refresh work changes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle stops the collection when the page leaves RESUMED and starts a new
            // one when it comes back.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                manager.getPlaylistState(requireArguments().getString("playlist_id")!!).collect { if (initialized) reload() }
            }
        }
    }

    /** The playlist's server and refresh settings, the state of its refresh work, and a refresh now. */
    override suspend fun getItems(): Any? {
        // getOrThrow lets a failed load propagate out of getItems.
        val playlist = playlistResolver.getPlaylist(requireArguments().getString("playlist_id")!!).getOrThrow()
        // Null when the flow ends without emitting, which is then shown as not scheduled.
        val state = manager.getPlaylistState(playlist.id).firstOrNull()
        // A timestamp at or before the epoch counts as no refresh, so the row shows
        // playlist_never.
        val lastRefresh = playlist.settings.lastRefresh.takeIf { it.toEpochMilliseconds() > 0 }
        // Set before the rows are returned, so state changes from now on trigger reload.
        initialized = true
        return listOf(
            PageItem(getString(R.string.server), playlist.serverUrl) { open(XtreamCredentialsPage::class.java, "playlist_id" to playlist.id) },
            PageItem(getString(R.string.refresh_interval), playlist.settings.refreshInterval.toString()),
            PageItem(getString(R.string.playlist_last_refresh), lastRefresh?.toString() ?: getString(R.string.playlist_never)),
            PageItem(getString(R.string.playlist_refresh_state), state?.status?.name ?: getString(R.string.playlist_not_scheduled)),
            PageItem(getString(R.string.playlist_refresh_now)) { manager.enqueueRefresh(RefreshPlaylist(true, playlist), Duration.ZERO) },
        )
    }

    private companion object {
        val pageConfig = PageConfig()
    }
}
