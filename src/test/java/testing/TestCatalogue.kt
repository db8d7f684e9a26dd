package testing

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.injection
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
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

/** Saves a playlist of [provider] and downloads its categories, channels, movies and series, as a refresh does. */
fun refreshedPlaylist(provider: XtreamProvider, id: String = "p1"): Playlist = runBlocking {
    val playlist = Playlist(id, provider.url, "user", "secret")
    injection.direct.instance<PlaylistResolver>().save(playlist).getOrThrow()
    injection.direct.instance<CategoryResolver>().refresh(playlist).getOrThrow()
    injection.direct.instance<ChannelResolver>().refresh(playlist).getOrThrow()
    injection.direct.instance<MovieResolver>().refresh(playlist).getOrThrow()
    injection.direct.instance<SeriesResolver>().refresh(playlist).getOrThrow()
    playlist
}
