/*
 * Runs the playlist and EPG refresh workers against the local Xtream provider under a test
 * WorkManager. One test goes through a real enqueue and releases the initial delay with the test
 * driver. The others build workers directly with TestListenableWorkerBuilder and call doWork.
 * Workers find their playlist or source from a URI-style tag that carries the task name and id,
 * and they publish TaskUpdate states on the Hub's event stream. Tests that follow the stream must
 * start collecting before the work runs.
 */
package fr.selleren.work

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.injection
import events.Hub
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.common.resolvers.MovieResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.resolvers.SeriesResolver
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import model.EpgSource
import model.Playlist
import models.Category
import models.Channel
import models.ContentType
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.XtreamProvider
import task.RefreshEpg
import task.RefreshPlaylist
import task.TaskStatus
import tasks.SyncState
import tasks.TaskState
import tasks.TaskUpdate
import testing.catalogueFile
import testing.initTestWorkManager
import testing.testProvider

@RunWith(RobolectricTestRunner::class)
class RefreshWorkTest {
    /**
     * Positional arguments: the source refreshes daily, keeps 2 days of history and has its last
     * update at epoch 0.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val provider = testProvider()
    private val playlist = Playlist("p1", provider.url, "user", "secret")
    /**
     * This string is both the unique work name and a tag. A worker given it as a tag refreshes
     * playlist p1.
     */
    private val playlistWork = "task://selleren.fr?name=RefreshPlaylist&playlist_id=p1"
    private val source = EpgSource(
        "s1", "Guide", "${provider.url}/xmltv.php?username=user&password=secret".toHttpUrl(),
        1.days, Instant.fromEpochMilliseconds(0), 2.days, null, 0L,
    )

    /**
     * Resolves any bound type from the injection container, inferring the type from the call site.
     */
    private inline fun <reified T : Any> get(): T = injection.direct.instance()

    /**
     * single() fails unless exactly one work item exists under the unique name.
     */
    private fun work(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().single()

    @Before
    fun setUp() {
        // A fresh test WorkManager for each test, so work from one test is not seen by the next.
        initTestWorkManager()
    }

    @After
    fun tearDown() = provider.close()

    @Test
    fun refreshThroughWorkManagerServesTheChannels() = runBlocking {
        get<PlaylistResolver>().save(playlist)
        // A zero delay is requested, but the work still waits until the test driver marks its
        // delay as met.
        get<TaskManager>().enqueueRefresh(RefreshPlaylist(true, playlist), Duration.ZERO)
        // Starting undispatched on Unconfined subscribes at once, before the work is released, so
        // the final update cannot be missed.
        val end = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            Hub.instance().events.first { (it as TaskUpdate).state != TaskState.Running }
        }
        // Marks the initial delay as met, so the test WorkManager runs the refresh.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work(playlistWork).id)
        // The first update that is not Running ends the run, and it must be Done.
        assertEquals(TaskState.Done, withTimeout(10_000) { (end.await() as TaskUpdate).state })

        val categories = get<CategoryResolver>().getCategories(playlist).getOrThrow()
        assertEquals(
            listOf(Channel("p1", 11, "News One", "1", "news.one", true, 3.days)),
            get<ChannelResolver>().getChannels(categories.single { it.name == "News" }).getOrThrow(),
        )
        // A movie category with a live category's id has no channels
        assertEquals(emptyList<Channel>(), get<ChannelResolver>().getChannels(Category("p1", "1", "Documentaries", ContentType.Movies)).getOrThrow())
        // Movie and series categories are resolved by name from the same refreshed category list.
        assertEquals(listOf("A Film"), get<MovieResolver>().getMovies(categories.single { it.name == "Films" }).getOrThrow().map { it.name })
        assertEquals(listOf("A Show"), get<SeriesResolver>().getSeries(categories.single { it.name == "Shows" }).getOrThrow().map { it.name })
        // A successful run stamps the stored playlist with a later lastRefresh.
        assertTrue(get<PlaylistResolver>().getPlaylist("p1").getOrThrow().settings.lastRefresh > playlist.settings.lastRefresh)
    }

    @Test
    fun wrongPasswordOrOneFailingPartFailsTheRefresh() = runBlocking {
        // Builds a new worker on each call, tagged for p1, so each run reads the playlist as saved
        // just before it.
        val refresh = { TestListenableWorkerBuilder<RefreshPlaylistTask>(context).setTags(listOf(playlistWork)).build() }
        get<PlaylistResolver>().save(playlist.copy(password = "wrong"))
        val refused = refresh()
        assertEquals(ListenableWorker.Result.failure(), refused.doWork())
        // With the credentials refused, all three parts end Failed.
        assertEquals(listOf(SyncState.Failed, SyncState.Failed, SyncState.Failed), listOf(refused.channels, refused.movies, refused.series))

        // A series list the app can't read fails only the series, and the run
        XtreamProvider(catalogueFile("bad_series.json"), catalogueFile("guide.xml")).use { bad ->
            get<PlaylistResolver>().save(playlist.copy(serverUrl = bad.url))
            val partial = refresh()
            assertEquals(ListenableWorker.Result.failure(), partial.doWork())
            // With one bad part, channels and movies still finish Done, but the run as a whole
            // fails.
            assertEquals(listOf(SyncState.Done, SyncState.Done, SyncState.Failed), listOf(partial.channels, partial.movies, partial.series))
        }
    }

    @Test
    fun enqueueRefreshSchedulesUniquePeriodicWorkAndCancelRemovesIt() = runBlocking {
        val manager = get<TaskManager>()
        get<PlaylistResolver>().save(playlist)
        manager.enqueueRefresh(RefreshPlaylist(false, playlist), 5.seconds)
        val scheduled = work(playlistWork)
        // The work is tagged by task name, by the unique name, by the unique name plus the
        // immediate flag, and by the worker class name.
        assertEquals(
            setOf("RefreshPlaylist", playlistWork, "$playlistWork&immediate=false", RefreshPlaylistTask::class.java.name),
            scheduled.tags,
        )
        // Never refreshed, so due now: the delay plus the 10 s floor
        assertEquals(15_000L, scheduled.initialDelayMillis)
        // The task manager reports the playlist work as Scheduled once its state is no longer
        // null.
        assertEquals(TaskStatus.Scheduled, withTimeout(10_000) { manager.getPlaylistState("p1").first { it != null } }!!.status)

        val epgWork = "task://selleren.fr?name=RefreshEpg&source_id=s1"
        manager.enqueueRefresh(RefreshEpg(false, source), Duration.ZERO)
        // An EPG refresh requested with zero delay is scheduled with a 60 000 ms initial delay.
        assertEquals(60_000L, work(epgWork).initialDelayMillis)
        // Cancelling returns a Result, and getOrThrow fails the test if the cancellation failed.
        manager.cancelEpgRefresh(RefreshEpg(false, source)).getOrThrow()
        assertEquals(WorkInfo.State.CANCELLED, work(epgWork).state)
        // cancelAllWork also cancels the playlist work that is still pending.
        manager.cancelAllWork().getOrThrow()
        assertEquals(WorkInfo.State.CANCELLED, work(playlistWork).state)
    }

    @Test
    fun epgRefreshStoresTheProgrammesAndStampsTheSource() = runBlocking {
        val resolver = get<EpgResolver>()
        resolver.save(source)
        val updates = mutableListOf<Any?>()
        // Unconfined collection records each update as it is emitted, in order, while doWork runs.
        val collector = launch(Dispatchers.Unconfined) { Hub.instance().events.collect { updates += it } }
        val refresh = TestListenableWorkerBuilder<RefreshEpgWorker>(context)
            .setTags(listOf("task://selleren.fr?name=RefreshEpg&source_id=s1")).build()
        assertEquals(ListenableWorker.Result.success(), refresh.doWork())
        collector.cancel()
        // The run publishes exactly two updates: Running, then Done.
        assertEquals(listOf(TaskState.Running, TaskState.Done), updates.map { (it as TaskUpdate).state })
        // The programme that ended before the source's two days of history is dropped
        val channel = Channel("p1", 11, "News One", "1", "news.one", true, 3.days)
        // Only these three programmes are stored for the channel after the refresh.
        assertEquals(listOf("Morning", "Weather", "Evening"), resolver.getEpg(channel).getOrThrow().map { it.title })
        // A successful run stamps the source with a later lastUpdate than the epoch-0 start.
        assertTrue(resolver.getSource("s1").getOrThrow().lastUpdate > source.lastUpdate)

        // A tag with no source_id gives the worker no source to refresh, so it fails.
        val withoutSource = TestListenableWorkerBuilder<RefreshEpgWorker>(context).setTags(listOf("task://selleren.fr?name=RefreshEpg")).build()
        assertEquals(ListenableWorker.Result.failure(), withoutSource.doWork())
    }
}
