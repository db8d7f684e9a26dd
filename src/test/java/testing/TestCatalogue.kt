/*
 * Gives tests the xtream resources, a loopback provider serving them, a synchronous WorkManager
 * and a playlist refreshed by the app's own worker. Resources are looked up from XtreamProvider's
 * class, so they must lie under /xtream on the test classpath, or the !! throws. A test sets up
 * WorkManager, builds a provider, passes it to refreshedPlaylist and closes it at the end.
 */
package testing

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.injection
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.work.RefreshPlaylistTask
import java.io.File
import kotlinx.coroutines.runBlocking
import model.Playlist
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import stubs.XtreamProvider

/** A file of src/test/resources/xtream. */
fun catalogueFile(name: String) = File(XtreamProvider::class.java.getResource("/xtream/$name")!!.toURI())

/** The stand-in provider serving the test catalogue and guide; close it after the test. */
fun testProvider() = XtreamProvider(catalogueFile("catalogue.json"), catalogueFile("guide.xml"))

/** WorkManager on the calling thread, as work-testing sets it up. */
fun initTestWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
    RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
)

/**
 * Saves a playlist "p1" of [provider] and refreshes it with the app's RefreshPlaylistTask, which posts on the
 * event hub: set up the test WorkManager first. Gives the playlist as saved after the refresh.
 */
fun refreshedPlaylist(provider: XtreamProvider): Playlist = runBlocking {
    val playlists = injection.direct.instance<PlaylistResolver>()
    // The user name and password must equal the catalogue's user_info, as the provider refuses any
    // other pair with a 401.
    playlists.save(Playlist("p1", provider.url, "user", "secret")).getOrThrow()
    val task = TestListenableWorkerBuilder<RefreshPlaylistTask>(RuntimeEnvironment.getApplication())
        .setTags(listOf("task://selleren.fr?name=RefreshPlaylist&playlist_id=p1")).build()
    // A success carrying output data is not equal to Result.success(), so it fails this check too.
    check(task.doWork() == ListenableWorker.Result.success()) { "The refresh failed" }
    playlists.getPlaylist("p1").getOrThrow()
}
