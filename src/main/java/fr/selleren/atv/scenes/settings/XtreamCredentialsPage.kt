package fr.selleren.atv.scenes.settings

import android.widget.Toast
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.work.TaskManager
import java.util.UUID
import kotlin.time.Duration
import model.Playlist
import org.kodein.di.instance
import page.PageItem
import pages.SettingsPage
import task.RefreshPlaylist

class XtreamCredentialsPage : SettingsPage() {

    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()
    private val manager: TaskManager by injection.di.instance()

    /** The playlist the "playlist_id" names; without one, a new playlist. */
    private val playlistId by lazy { arguments?.getString("playlist_id") ?: UUID.randomUUID().toString() }

    private var username = ""
    private var password = ""
    private var serverUrl = ""

    /**
     * Nullable, unlike the fields above, so a pending value can be absent while the current one
     * stays set.
     */
    private var pendingUsername: String? = null
    private var pendingPassword: String? = null
    private var pendingServerUrl: String? = null

    /** The playlist as saved, or a blank one until a new playlist is. */
    private suspend fun playlist() = playlistResolver.getPlaylist(playlistId).getOrElse { Playlist(playlistId, "", "", "") }

    /** The playlist's server, user name and password, each edited into a pending value until saved. */
    override suspend fun getItems(): Any? {
        val playlist = playlist()
        serverUrl = playlist.serverUrl
        username = playlist.username
        password = playlist.password
        return listOf(
            PageItem(getString(R.string.server), pendingServerUrl ?: serverUrl) {
                pendingServerUrl = editText(R.string.server, pendingServerUrl ?: serverUrl) ?: pendingServerUrl
            },
            PageItem(getString(R.string.credentials_username), pendingUsername ?: username) {
                pendingUsername = editText(R.string.credentials_username, pendingUsername ?: username) ?: pendingUsername
            },
            PageItem(getString(R.string.credentials_password), "*".repeat((pendingPassword ?: password).length)) {
                pendingPassword = editText(R.string.credentials_password, "") ?: pendingPassword
            },
            PageItem(getString(R.string.save)) {
                // A new playlist's credentials are always checked
                validateCredentials(listOf(pendingServerUrl, pendingUsername, pendingPassword).any { it != null } || playlistResolver.getPlaylist(playlistId).isFailure)
            },
        )
    }

    /**
     * Saves the pending values into the playlist and schedules its refresh. When [needAuth], the
     * provider must accept them first: the playlist's categories are asked of it with them, and on
     * a refusal they stay pending, unsaved.
     */
    private suspend fun validateCredentials(needAuth: Boolean) {
        val playlist = playlist().copy(serverUrl = pendingServerUrl ?: serverUrl, username = pendingUsername ?: username, password = pendingPassword ?: password)
        if (needAuth && categoryResolver.refresh(playlist).isFailure) {
            Toast.makeText(requireContext(), R.string.credentials_refused, Toast.LENGTH_LONG).show()
            return
        }
        playlistResolver.save(playlist).getOrThrow()
        manager.enqueueRefresh(RefreshPlaylist(true, playlist), Duration.ZERO)
        pendingServerUrl = null
        pendingUsername = null
        pendingPassword = null
    }
}
