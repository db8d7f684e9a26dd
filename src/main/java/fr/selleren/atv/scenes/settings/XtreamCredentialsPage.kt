package fr.selleren.atv.scenes.settings

import app.injection
import org.kodein.di.instance
import pages.SettingsPage
import resolvers.CategoryResolver
import resolvers.PlaylistResolver

class XtreamCredentialsPage : SettingsPage() {

    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()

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

    override external suspend fun loadContent()

    private external suspend fun validateCredentials(needAuth: Boolean)
}
