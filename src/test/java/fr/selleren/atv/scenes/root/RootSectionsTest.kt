/*
 * Opens each root section from MainActivity's menu against XtreamProvider and checks the texts its
 * content area shows, refreshing the playlist before or after opening. Helpers find a menu button
 * by its text, wait for the content's texts, and click a card to return the destination the app
 * navigated to. Preferences for home rows and for hidden categories and channels are written
 * mid-test to check that the sections follow them.
 */
package fr.selleren.atv.scenes.root

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import fr.selleren.atv.scenes.root.search.SearchViewModel
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import keys.ContentKey
import keys.IdKey
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import prefs.AppPreferences
import stubs.XtreamProvider
import testing.catalogueFile
import testing.idleUntil
import testing.initTestWorkManager
import testing.refreshedPlaylist
import testing.texts

@RunWith(RobolectricTestRunner::class)
class RootSectionsTest {
    /**
     * A copy for each test instance, because the home test rewrites the catalogue.
     */
    private val catalogue = File.createTempFile("catalogue", ".json").also { catalogueFile("catalogue.json").copyTo(it, true) }
    private val provider = XtreamProvider(catalogue, catalogueFile("guide.xml"))
    /**
     * A getter, so the preferences are resolved from the injector on every access.
     */
    private val preferences get() = injection.direct.instance<AppPreferences>()

    @Before
    fun setUp() = initTestWorkManager()

    @After
    fun close() = provider.close().also { catalogue.delete() }

    /** Opens the root screen's [section] from its menu. */
    private fun open(section: String): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        // Clicks the menu Button whose text equals section; if none matches, first throws.
        requireViewById<ViewGroup>(R.id.menu).children.first { (it as? Button)?.text == section }.performClick()
    }

    /** The texts the content area shows, once they are [expected] (or after 10 s). */
    private fun FragmentActivity.shows(expected: List<String>) {
        val content = requireViewById<View>(R.id.content)
        idleUntil { content.texts() == expected }
        // Asserting after the wait makes a wait that ends without a match fail, showing the texts
        // actually seen.
        assertEquals(expected, content.texts())
    }

    /** Clicks the card that shows [text] and gives the destination the app navigated to. */
    private fun FragmentActivity.choose(text: String): Int? {
        // A depth-first search for a TextView whose text equals text exactly.
        fun View.card(): TextView? = if (this is TextView && this.text == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.card() }
        requireViewById<View>(R.id.content).card()!!.performClick()
        shadowOf(getMainLooper()).idle()
        // Null when the controller has no current destination.
        return (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination?.id
    }

    @Test
    fun homeShowsTheBannerAndTheRowsOfTheHomeSettingsInTheirOrder() {
        // Written before opening, so home builds exactly these two rows in this order.
        preferences.homeRows.write(listOf(Row(RowType.LiveGroups), Row(RowType.TrendingMovies)))
        val activity = open("Home")
        // The playlist comes after the screen: home follows it.
        refreshedPlaylist(provider)
        // The banner comes first, then each row title followed by its cards: News and Sport for
        // live groups, A Film for trending.
        activity.shows(listOf("A Film", "Live groups", "News", "Sport", "Trending movies", "A Film"))
        // Focusable TextViews are the cards, so a count of three, all laid out, leaves out the
        // banner and the row titles.
        val cards = activity.requireViewById<View>(R.id.content).allViews.filter { it is TextView && it.isFocusable }.toList()
        assertTrue(cards.size == 3 && cards.all { it.height > 0 })
        // A refresh that adds a film to its category, and one that leaves out hidden categories
        catalogue.writeText(catalogue.readText().replace("\"vod_streams\": [", "\"vod_streams\": [{\"stream_id\": 32, \"name\": \"B Film\", \"category_id\": \"3\"}, "))
        refreshedPlaylist(provider)
        activity.shows(listOf("B Film", "Live groups", "News", "Sport", "Trending movies", "B Film", "A Film"))
        // Hiding Movies/3 and Live/2 puts A Show in the banner, leaves only News under live groups
        // and drops the emptied trending row.
        preferences.hiddenCategories.write(listOf("p1/Movies/3", "p1/Live/2"))
        refreshedPlaylist(provider)
        activity.shows(listOf("A Show", "Live groups", "News"))
    }

    @Test
    fun liveTvShowsEachLiveCategoryWithItsChannels() {
        refreshedPlaylist(provider)
        val activity = open("Live TV")
        activity.shows(listOf("News", "News One", "Sport", "Sport One"))
        // Clicking a channel card opens the live screen with the channel's key as its argument.
        assertEquals(R.id.live_tv, activity.choose("News One"))
        val arguments = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentBackStackEntry!!.arguments!!
        assertEquals(ContentKey("p1", IdKey(11)), arguments.getSerializable("channel_id"))
    }

    @Test
    fun replayListsTheGroupsWithReplayAndBackMovesFocusThenLeaves() {
        refreshedPlaylist(provider)
        val activity = open("Replay")
        activity.shows(listOf("News", "News One"))
        activity.requireViewById<View>(R.id.groups).requestFocus()
        shadowOf(getMainLooper()).idle()
        // With focus on the groups, Back moves focus to the items instead of leaving the section.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.requireViewById<View>(R.id.items).hasFocus())
        // The items are at their start: Back leaves the section to the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchFindsChannelsMoviesAndSeriesByNameWhileLoading() {
        refreshedPlaylist(provider)
        val activity = open("Search")
        shadowOf(getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
            .childFragmentManager.findFragmentById(R.id.content)!!
        // Thread-safe, because the collector appends while the test reads.
        val loading = CopyOnWriteArrayList<Boolean>()
        // Unconfined starts collecting at once, so the first recorded value is the current one.
        CoroutineScope(Dispatchers.Unconfined).launch { ViewModelProvider(fragment)[SearchViewModel::class.java].loading.collect { loading += it } }
        val query = activity.requireViewById<EditText>(R.id.query)
        // Case is ignored, as "FILM" finds A Film; the query's own text leads each expected list.
        for ((text, found) in listOf("one" to listOf("News One", "Sport One"), "FILM" to listOf("A Film"), "show" to listOf("A Show"), "" to emptyList())) {
            query.setText(text)
            activity.shows(listOf(text) + found)
        }
        // An initial false, then a true and a false for each of the first three queries; the empty
        // query adds none.
        assertEquals(listOf(false, true, false, true, false, true, false), loading)
        preferences.hiddenCategories.write(listOf("p1/Movies/3"))
        preferences.hiddenChannels.write(listOf("p1/21"))
        // Hiding channel 21 and category Movies/3 drops Sport One and A Film from the results.
        for ((text, found) in listOf("one" to listOf("News One"), "film" to emptyList())) {
            query.setText(text)
            activity.shows(listOf(text) + found)
        }
        query.setText("show")
        activity.shows(listOf("show", "A Show"))
        // Choosing a series card opens the VOD destination.
        assertEquals(R.id.vod, activity.choose("A Show"))
    }
}
