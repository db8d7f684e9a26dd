/*
 * Drives the live screen end to end against XtreamProvider. Each test starts from a refreshed
 * playlist and a synced guide, opens MainActivity on a channel and sends remote keys to the keys
 * fragment. It then reads LiveTvViewModel's seek state and the texts of panes and of dialogs,
 * which are found by tag among the keys fragment's children. Most checks wait with idleUntil,
 * because loading, navigation and saving finish on later looper turns.
 */
package fr.selleren.atv.scenes.live

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.KeyEvent.*
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection
import base.AppScope
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import fr.selleren.atv.scenes.live.fragments.channel_details.ChannelDetailsDialog
import fr.selleren.atv.scenes.live.fragments.channel_details.ChannelEpgDialog
import fr.selleren.atv.scenes.live.fragments.channel_picker.ChannelPickerDialog
import fr.selleren.atv.ui.views.VerticalGrid
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.EpgResolver
import keys.ContentKey
import keys.IdKey
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import livetv.EpgEntry
import livetv.LiveLayout
import livetv.LiveState
import livetv.ReplayState
import model.EpgSource
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import stubs.XtreamProvider
import tasks.EpgTask
import testing.catalogueFile
import testing.idleUntil
import testing.initTestWorkManager
import testing.refreshedPlaylist

/**
 * The live screen on the stand-in provider's News One (11, with replay and a guide); Sport One (21) has no replay, and a
 * guide only where a test adds to it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own writable copy of the
     * guide; one test appends programmes to it, and close deletes it.
     */
    private val guide = File.createTempFile("guide", ".xml").also { catalogueFile("guide.xml").copyTo(it, true) }
    private val provider = XtreamProvider(catalogueFile("catalogue.json"), guide)
    /**
     * The source's address is the provider's xmltv.php, so a sync downloads the copied guide.
     */
    private val source = EpgSource(
        "g1", "Guide", "${provider.url}/xmltv.php?username=user&password=secret".toHttpUrl(), 1.days, Instant.DISTANT_PAST, 7.days, null, 0,
    )
    /**
     * Both are lateinit: channels is set in start and activity only by open, so calling watch,
     * keys or rows before open throws.
     */
    private lateinit var channels: ChannelResolver
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        initTestWorkManager()
        refreshedPlaylist(provider)
        channels = injection.direct.instance()
        // getOrThrow makes a failed sync fail the setup rather than leave the guide empty.
        runBlocking { injection.direct.instance<EpgResolver>().run { save(source); sync(EpgTask(source)).getOrThrow() } }
    }

    @After
    fun close() = provider.close().also { guide.delete() }

    private fun channel(id: Long) = runBlocking { channels.getChannel(ContentKey("p1", IdKey(id))).getOrThrow() }

    /** Starts the app and opens the live screen on channel [id]. */
    private fun open(id: Long = 11): LiveTvViewModel {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return watch(id)
    }

    /** Opens the live screen on channel [id] as a channel card does, and waits until it stands live on a programme. */
    private fun watch(id: Long): LiveTvViewModel {
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
            .navigate(R.id.live_tv, bundleOf("channel_id" to ContentKey("p1", IdKey(id))))
        // The model comes from the activity's ViewModelProvider, so repeated calls in one activity
        // return the same instance; the wait ends once playback is a LiveState.
        return ViewModelProvider(activity)[LiveTvViewModel::class.java].also { model -> idleUntil { model.seekState.playback.value is LiveState } }
    }

    /**
     * Walks from the nav host to its primary fragment and then to that fragment's R.id.keys child;
     * each !! throws unless the live screen is showing.
     */
    private fun keys() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.keys) as EmptyFragment

    /**
     * Only ACTION_DOWN is dispatched; idling afterwards lets the key take effect before the caller
     * asserts.
     */
    private fun press(keyCode: Int) = keys().requireView().dispatchKeyEvent(android.view.KeyEvent(ACTION_DOWN, keyCode)).also { idle() }

    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * A pre-order list of a view and all its descendants, so texts come out in child order with
     * parents first.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.views() } ?: emptySequence())

    /** The texts of the pane, or of the dialog tagged [tag], once they are [count]. */
    private fun rows(count: Int, tag: String? = null): List<String> {
        // Resolved again on every call; it falls back to R.id.pane when no tag is given or the
        // tagged dialog is not there yet.
        val view = { tag?.let { keys().childFragmentManager.findFragmentByTag(it)?.view } ?: activity.findViewById(R.id.pane) }
        val texts = { view()?.views()?.filterIsInstance<TextView>()?.map { it.text.toString() } }
        // Waits only on the number of texts; the caller then asserts their content.
        idleUntil { texts()?.size == count }
        return texts()!!
    }

    private fun click(tag: String, text: String) {
        // Matches by suffix, so a row with a prefix, such as "✓ Sport One", still matches; the
        // first match is clicked, and no match throws.
        keys().childFragmentManager.findFragmentByTag(tag)!!.requireView().views().first { it is TextView && it.text.endsWith(text) }.performClick()
        idle()
    }

    private fun dismiss(tag: String) = (keys().childFragmentManager.findFragmentByTag(tag) as DialogFragment).dismiss()

    @Test
    fun keysShowPanesStepTheSeekAndOpenDetails() {
        val model = open()
        val programme = { model.seekState.playback.value!!.entry().epg.title }
        // KEYCODE_A has no binding, so no layout opens.
        press(KEYCODE_A)
        assertEquals(null, model.layout.value)
        press(KEYCODE_DPAD_LEFT)
        assertEquals(LiveLayout.Explorer to listOf("News One", "Sport One"), model.layout.value to rows(2))
        // mapOf keeps insertion order, so DPAD_DOWN comes last and leaves the bottom pane open for
        // the size check below.
        mapOf(KEYCODE_DPAD_RIGHT to LiveLayout.HorizontalExplorer, KEYCODE_DPAD_CENTER to LiveLayout.Grid, KEYCODE_DPAD_UP to LiveLayout.TopPane,
            KEYCODE_DPAD_DOWN to LiveLayout.BottomPane).forEach { (key, layout) -> press(key).also { assertEquals(layout, model.layout.value) } }
        // The bottom pane is a row at the bottom
        val panes = activity.requireViewById<ViewGroup>(R.id.pane)
        idleUntil { (panes.getChildAt(0)?.height ?: 0) > 0 }
        assertTrue(panes.getChildAt(0).height < panes.height)

        val steps = listOf(KEYCODE_CHANNEL_UP, KEYCODE_CHANNEL_UP, KEYCODE_CHANNEL_UP, KEYCODE_CHANNEL_DOWN, KEYCODE_CHANNEL_DOWN, KEYCODE_CHANNEL_DOWN)
        // Channel keys step through the guide and stop at its ends: starting from Morning, three
        // ups give Weather, Evening and Evening again, and three downs give Weather, Morning and
        // Morning again.
        assertEquals(
            listOf("Morning", "Weather", "Evening", "Evening", "Weather", "Morning", "Morning"),
            listOf(programme()) + steps.map { press(it).let { programme() } },
        )
        press(KEYCODE_INFO)
        assertEquals(ChannelDetailsDialog::class, keys().childFragmentManager.findFragmentByTag("Channel details")!!::class)
        // The same channel's card again goes live on the programme on now
        press(KEYCODE_CHANNEL_UP)
        // After the step to Weather, navigating again on channel 11 must come back to Morning
        // instead of keeping the step.
        watch(11)
        assertEquals("Morning", programme())
    }

    @Test
    fun replaysOrSeeksTheSelectedChannel() {
        val state = open().seekState
        val source = (state.playback.value as LiveState).source
        val seeks = mutableListOf<Any>()
        // Selects a guide row by index, then asks the view model reached through the keys fragment
        // to replay or seek at fraction at, and records any seek it requests.
        val replayOrSeek = { index: Int, at: Float -> state.selectedIndex.value = index; keys().liveTvViewModel.maybeReplayOrSeek(at) { seeks += it } }

        // Row 1 is Sport One: playback stays live and the notice shows as a toast.
        replayOrSeek(1, 0.5f)
        assertEquals(LiveState(source) to "Replay is not available for this channel", state.playback.value to ShadowToast.getTextOfLatestToast())
        replayOrSeek(0, 0.5f)
        assertEquals(ReplayState(channel(11), source, 1.5.days), state.playback.value)
        // While that channel is already replaying, row 0 at 2 keeps the state and requests a seek
        // to 3 days through the callback.
        replayOrSeek(0, 2f)
        assertEquals(ReplayState(channel(11), source, 1.5.days) to listOf(3.days), state.playback.value to seeks)
        // Moving from the replay to Sport One gives a replay at 0 days and requests no further
        // seek.
        replayOrSeek(1, 0.5f)
        assertEquals(ReplayState(channel(21), source, 0.days) to 1, state.playback.value to seeks.size)
    }

    @Test
    fun detailsShowTheChannelAndItsActions() {
        val model = open()
        press(KEYCODE_INFO)
        assertEquals(listOf("News One", "Programme guide", "Linked channels"), rows(3, "Channel details"))
        // A dialog built for channel 21 with News One's first programme shows an extra Watch row.
        ChannelDetailsDialog().apply { arguments = ChannelDetailsDialog.createArguments(EpgEntry(channel(21), model.epgs.value[0].epg), false) }
            .show(keys().childFragmentManager, "Elsewhere")
        assertEquals(listOf("Sport One", "Watch", "Programme guide", "Linked channels"), rows(4, "Elsewhere"))
    }

    @Test
    fun guideShowsTheProgrammesByDay() {
        open()
        press(KEYCODE_INFO)
        rows(3, "Channel details")
        click("Channel details", "Programme guide")
        // Expected headers use the zone and locale of the machine running the test.
        val day = { time: String -> DateTimeFormatter.ofPattern("EEEE dd MMMM").format(ZonedDateTime.parse(time).withZoneSameInstant(ZoneId.systemDefault())) }
        // substringAfter drops everything up to the first double space and leaves texts without
        // one whole, so headers and titles compare alike.
        assertEquals(listOf(day("2099-01-01T06:00Z"), "Morning", "Weather"), rows(3, "Channel guide").map { it.substringAfter("  ") })
        // Leaving the list to the right turns to the next day.
        val grid = keys().childFragmentManager.findFragmentByTag("Channel guide")!!.requireView().views().filterIsInstance<VerticalGrid>().single()
        // Searching for focus to the right of the second row turns the guide to the next day.
        grid.focusSearch(grid.getChildAt(1), View.FOCUS_RIGHT)
        assertEquals(listOf(day("2099-01-03T12:00Z"), "Evening"), rows(2, "Channel guide").map { it.substringAfter("  ") })
        ChannelEpgDialog().apply { arguments = Bundle() }.show(keys().childFragmentManager, "No channel")
        assertEquals(emptyList<String>(), rows(0, "No channel"))
    }

    @Test
    fun choosingABegunProgrammeInTheGuideReplaysOrShowsTheNotice() {
        // A programme that began today on each channel
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
        val time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC)
        // Inserts, before the closing tag, one programme per channel id that starts at that
        // midnight and lasts 2 × 86400 s, that is two days, with times written in UTC.
        guide.writeText(guide.readText().replace("</tv>", listOf("news.one", "sport.one").joinToString("") {
            """<programme start="${time.format(start)}" stop="${time.format(start.plusSeconds(2 * 86400))}" channel="$it"><title>Begun</title></programme>"""
        } + "</tv>"))
        runBlocking { injection.direct.instance<EpgResolver>().sync(EpgTask(source)).getOrThrow() }
        // Opens a new activity on the channel, goes from details to the guide, picks "Begun" and
        // returns the resulting playback.
        val choose = { id: Long ->
            val model = open(id)
            press(KEYCODE_INFO)
            rows(3, "Channel details")
            click("Channel details", "Programme guide")
            rows(2, "Channel guide")
            click("Channel guide", "Begun")
            model.seekState.playback.value
        }
        assertTrue(choose(21) is LiveState)
        assertEquals("Replay is not available for this channel", ShadowToast.getTextOfLatestToast())
        val replay = choose(11) as ReplayState
        // The expected position is 3 days minus the time since midnight: at 09:00 that is 72 h − 9
        // h = 63 h, and the check allows under a minute for the clock moving on.
        val position = 3.days - (Clock.System.now() - start.toKotlinInstant())
        assertTrue(replay.channel == channel(11) && (replay.position - position).absoluteValue < 1.minutes)
    }

    @Test
    fun pickerSavesTheLinksOnDismissForTheOtherSourcesPane() {
        open()
        // A picker with no selected channel is shown and dismissed; the links asserted later must
        // be unaffected by it.
        ChannelPickerDialog().show(keys().childFragmentManager, "No channel")
        idle()
        dismiss("No channel")
        press(KEYCODE_INFO)
        rows(3, "Channel details")
        click("Channel details", "Linked channels")
        // The picker starts on category names; picking Sport adds its channel as a fifth row.
        assertEquals(listOf("News", "Sport", "Films", "Shows"), rows(4, "Channel picker"))
        click("Channel picker", "Sport")
        rows(5, "Channel picker")
        click("Channel picker", "Sport One")
        assertEquals("✓ Sport One", rows(5, "Channel picker").last())
        dismiss("Channel picker")

        val links = injection.direct.instance<AppPreferences>().linkedChannels
        // The links are written on a later turn after the dismiss, so the test waits for them.
        idleUntil { links.read().isNotEmpty() }
        assertEquals(mapOf("p1/11" to listOf(channel(21))), links.read())
        // The top pane shows them as saved
        press(KEYCODE_DPAD_UP)
        // The top pane lists the provider's address and the linked channel, and it takes focus.
        assertEquals(listOf(provider.url, "Sport One"), rows(2))
        assertTrue(activity.requireViewById<View>(R.id.pane).hasFocus())
        // A picker dismissed before it has read the channel's links leaves them as saved
        val early = ChannelPickerDialog().apply { selectedChannel.value = channel(11) }
        // Capped at STARTED, the dialog never reaches RESUMED before it is dismissed.
        keys().childFragmentManager.beginTransaction().add(early, "Early").setMaxLifecycle(early, Lifecycle.State.STARTED).commitNow()
        early.dismiss()
        // Joins every child job of the app scope, so any save launched by that dismiss has
        // finished before the links are read.
        runBlocking { AppScope.scope.coroutineContext.job.children.forEach { it.join() } }
        assertEquals(mapOf("p1/11" to listOf(channel(21))), links.read())
    }
}
