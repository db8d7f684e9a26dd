/*
 * Drives the settings pages end to end under Robolectric by clicking menu buttons and rows the way
 * a user would. Each check reads the visible rows as text or queries the resolvers, preferences
 * and task manager behind them. Every click or edit idles the main looper, or polls with
 * idleUntil, before anything is asserted, because pages load and save asynchronously. The setup
 * initialises the test work manager and stores a refreshed playlist before the activity is built,
 * so the first page already has stored data to show.
 */
package fr.selleren.atv.scenes.settings

import android.app.AlertDialog
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import fr.selleren.work.TaskManager
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Playlist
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import task.TaskStatus
import testing.idleUntil
import testing.initTestWorkManager
import testing.refreshedPlaylist
import testing.testProvider

/** The settings, opened from the root menu, for a refreshed playlist "p1" of the stand-in provider. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    /**
     * A new provider is created for each test instance and is closed in closeProvider after the
     * test.
     */
    private val provider = testProvider()
    private lateinit var activity: MainActivity
    /**
     * These getters look the instance up in the injection container on every access, so they
     * return whatever the running app has bound rather than a copy taken when the test object was
     * built.
     */
    private val preferences get() = injection.direct.instance<AppPreferences>()
    private val playlists get() = injection.direct.instance<PlaylistResolver>()
    private val manager get() = injection.direct.instance<TaskManager>()

    @Before
    fun openSettings() {
        // The work manager is set up first and the playlist refreshed second, both before the
        // activity starts, so the pages read an already stored playlist.
        initTestWorkManager()
        refreshedPlaylist(provider)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openSection("Settings")
    }

    /** Opens the root menu's [section]. */
    private fun openSection(section: String) =
        activity.requireViewById<ViewGroup>(R.id.menu).children.first { (it as? Button)?.text == section }.performClick()

    @After
    fun closeProvider() = provider.close()

    /**
     * Runs every task queued on the main looper, so the UI work posted by a click has happened
     * before the next step.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * The current page is the last child of the content container, so after a click opens a page
     * the helpers see only that page; with no page the result is empty. The rows() helper joins
     * each row's texts with ": " and then strips a trailing separator, so a row titled "Sort" with
     * an empty value reads "Sort", not "Sort: ".
     */
    private fun rowViews() = (activity.requireViewById<ViewGroup>(R.id.content).children.lastOrNull() as ViewGroup?)?.children.orEmpty().map { it as ViewGroup }

    /** The page's rows, each as "title: value". */
    private fun rows(): List<String> = rowViews().map { row -> row.children.joinToString(": ") { (it as TextView).text }.removeSuffix(": ") }.toList()

    /**
     * Polls until the row text shows up, then asserts, so a row that never appears fails with the
     * list of rows that were actually found.
     */
    private fun waitFor(row: String) {
        idleUntil { row in rows() }
        assertTrue("$row in ${rows()}", row in rows())
    }

    private fun click(title: String) {
        // The lookup is a lambda so that it runs again after each idle, because the page can be
        // rebuilt while it loads. It matches only the first TextView, the title, so
        // click("Playlist") never matches a row whose value is "Playlist".
        val row = { rowViews().firstOrNull { (it.getChildAt(0) as TextView).text == title } }
        idleUntil { row() != null }
        row()!!.performClick()
        idle()
    }

    /** Clicks [title] and enters [text] in the dialog it shows. */
    private fun edit(title: String, text: String) {
        click(title)
        // The dialog is the latest one that Robolectric saw, so the click on [title] must open an
        // alert dialog with an EditText of id android.R.id.edit.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.requireViewById<EditText>(android.R.id.edit).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Goes back through the activity's back dispatcher and idles, so the previous page is the last
     * child of the content container again.
     */
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }

    @Test
    fun theMenuOpensEachSectionsPagesAndTheUpdateScreen() {
        // Waiting for the last root row ensures the whole list has loaded before the exact list is
        // compared.
        waitFor("Account")
        assertEquals(listOf("Home", "Live TV", "Movies", "Series", "General", "Account"), rows())
        click("Account")
        click("My account")
        waitFor("Status: This device is not authorised")
        back()
        click("General")
        waitFor("Playlist: p1")
        click("Check for updates")
        // The update screen is a navigation destination rather than a row page, so the test checks
        // the nav controller's current destination.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.update, host.navController.currentDestination?.id)
    }

    @Test
    fun playlistPageRefreshesNowAndShowsTheRefreshState() {
        // The stored value is read before the page opens, so the expected "Last refresh" row uses
        // the same value the page prints.
        val lastRefresh = runBlocking { playlists.getPlaylist("p1").getOrThrow().settings.lastRefresh }
        click("General")
        click("Playlist")
        // The state row comes after the first three rows, so waiting for it ensures those rows
        // exist before take(3) is compared.
        waitFor("Refresh state: Not scheduled")
        assertEquals(listOf("Server: ${provider.url}", "Refresh interval: 1d", "Last refresh: $lastRefresh"), rows().take(3))
        click("Refresh now")
        waitFor("Refresh state: Scheduled")
    }

    @Test
    fun credentialsAreSavedOnlyWhenTheProviderAcceptsThem() {
        // Seeds a known password, so the test can show that a refused save leaves it unchanged.
        runBlocking { playlists.save(playlists.getPlaylist("p1").getOrThrow().copy(password = "old")) }
        val password = { runBlocking { playlists.getPlaylist("p1").getOrThrow().password } }
        click("General")
        click("Playlist")
        click("Server")
        edit("Password", "wrong")
        click("Save")
        // The refusal is reported only through a toast, so the test polls until any toast exists
        // before checking its text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The provider refused these credentials", ShadowToast.getTextOfLatestToast())
        assertEquals("old", password())
        edit("Password", "secret")
        click("Save")
        // The password is read again through the resolver on every poll because the accepted save
        // completes asynchronously.
        idleUntil { password() == "secret" }
        assertEquals("secret", password())
        // An accepted save also leads to the playlist's refresh work reaching the Scheduled state.
        awaitRefreshScheduled("p1")
    }

    /** Waits (5 s at most) until the playlist's refresh work is scheduled, after a first run if immediate. */
    private fun awaitRefreshScheduled(playlistId: String) =
        runBlocking { withTimeout(5_000) { manager.getPlaylistState(playlistId).first { it?.status == TaskStatus.Scheduled } } }

    @Test
    fun aPlaylistIsAddedWithCredentialsTheProviderAcceptsAndRefreshed() {
        click("General")
        click("Add playlist")
        edit("Server", provider.url)
        edit("User name", "user")
        edit("Password", "secret")
        click("Save")
        // The added playlist gets an id that the test cannot predict, so it is found as the only
        // playlist whose id is not p1.
        val added = { runBlocking { playlists.observePlaylists().first().singleOrNull { it.id != "p1" } } }
        idleUntil { added() != null }
        assertEquals(listOf(provider.url, "user", "secret"), added()!!.run { listOf(serverUrl, username, password) })
        awaitRefreshScheduled(added()!!.id)
    }

    @Test
    fun oneStreamSortsFiltersSearchesSelectsAndTests() {
        // A second playlist with a wrong password gives the Test row a failing result to contrast
        // with p1's.
        runBlocking { playlists.save(Playlist("p2", provider.url, "user", "wrong")) }
        click("Movies")
        click("OneStream")
        waitFor("Playlist: p1")
        click("Sort")
        // The first five rows are the page's controls, with the Test row at index 4, so drop(5)
        // leaves the category rows, each shown as "name: type". After Sort they are in name order.
        assertEquals(listOf("Films: Movies", "News: Live", "Shows: Series", "Sport: Live"), rows().drop(5))
        click("Filter")
        // After Filter and the search "o", only the Sport category row remains.
        edit("Search", "o")
        assertEquals(listOf("Sport: Live"), rows().drop(5))
        click("Sport")
        waitFor("Sport: Selected")
        click("Test")
        waitFor("Test: The provider answered")
        // A result stays with the playlist it was found for
        click("Playlist")
        // After the playlist switch, Test reports an HTTP 401 failure. Only the prefix is matched
        // because the message goes on after it.
        click("Test")
        idleUntil { rows()[4].startsWith("Test: HTTP 401") }
        assertTrue(rows()[4].startsWith("Test: HTTP 401"))
        // Switching back shows p1's earlier result again without a new test.
        click("Playlist")
        waitFor("Test: The provider answered")
    }

    @Test
    fun aNewEpgSourceIsSavedThroughTheResolver() {
        // The source URL carries the provider's accepted credentials as query parameters.
        val url = "${provider.url}/xmltv.php?username=user&password=secret"
        click("Live TV")
        click("Add EPG source")
        edit("Name", "Guide")
        edit("URL", url)
        click("Save")
        waitFor("Guide: $url")
        // single() requires exactly one EPG source id in the preferences, and that id is the one
        // used to fetch the stored source.
        val source = runBlocking { injection.direct.instance<EpgResolver>().getSource(preferences.epgSources.read().single().id).getOrThrow() }
        // A source added from this page gets a 3-day refresh interval and 2 days of history.
        assertEquals(listOf(3.days, 2.days), listOf(source.refreshInterval, source.history))
        // The id is generated, so only its length is checked, and it must be one of 4, 8 or 12.
        assertTrue(source.id.length in listOf(4, 8, 12))
        // Saving also leads to the source's EPG work reaching the Scheduled state within 5
        // seconds.
        runBlocking { withTimeout(5_000) { manager.getEpgState(source.id).first { it?.status == TaskStatus.Scheduled } } }
    }

    @Test
    fun categoriesAndChannelsAreHiddenAndShown() {
        click("Live TV")
        click("Categories")
        // Waiting for Sport's row confirms the categories have loaded. Each click then changes one
        // row between Shown and Hidden.
        waitFor("Sport: Shown")
        click("News")
        waitFor("News: Hidden")
        // Hidden categories are stored as keys built from the playlist, content type and category
        // id; News gives p1/Live/1.
        assertEquals(listOf("p1/Live/1"), preferences.hiddenCategories.read())
        back()
        click("Home")
        click("Customize")
        waitFor("Films: Movies")
        click("Sport")
        click("Sport One")
        waitFor("Sport One: Hidden")
        // Hidden channels are stored as playlist id and channel id, so Sport One is p1/21.
        assertEquals(listOf("p1/21"), preferences.hiddenChannels.read())
        // The live TV tab leaves out the hidden category and channel
        openSection("Live TV")
        // Collects the text of every TextView under the content view, so the check covers both
        // category titles and channel names.
        val shown = { activity.requireViewById<View>(R.id.content).allViews.mapNotNull { (it as? TextView)?.text?.toString() }.toList() }
        idleUntil { shown() == listOf("Sport") }
        assertEquals(listOf("Sport"), shown())
    }

    @Test
    fun homeRowsAndPlayerChoicesAreSaved() {
        click("Home")
        click("Home rows")
        // Hiding the first home row type stores every other row type, in order, as the saved home
        // rows.
        click("Trending movies")
        waitFor("Trending movies: Hidden")
        assertEquals(RowType.entries.drop(1).map { Row(it) }, preferences.homeRows.read())
        back()
        click("Live TV")
        click("Player")
        // One click on Timeout and one on Buffer size give the values checked below.
        click("Timeout")
        waitFor("Timeout: 15s")
        click("Buffer size")
        waitFor("Buffer size: 8 MB")
        // The timeout is saved as a Duration and the buffer size as a number of megabytes.
        assertEquals(15.seconds to 8, preferences.playerTimeout.read() to preferences.bufferSize.read())
    }
}
