/*
 * Tests the VOD dialog by navigating to its destination with bundle arguments and reading the
 * texts in its grid. The activity and nav controller are built lazily, on first use. The first
 * test therefore stores the movie-database address and refreshes the playlist before anything
 * touches the activity. Rows load asynchronously, so they are read only after the expected number
 * has appeared.
 */
package fr.selleren.atv.scenes.vod

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.fragment.NavHostFragment
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.MovieDatabaseServer
import testing.idleUntil
import testing.initTestWorkManager
import testing.refreshedPlaylist
import testing.testProvider

@RunWith(RobolectricTestRunner::class)
class VodDialogTest {
    @get:Rule val folder = TemporaryFolder()
    private val provider = testProvider()
    /**
     * Lazy, so the activity starts only when open or rows first needs it, after any preferences
     * written earlier in the test.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val nav by lazy { (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController }

    @After
    fun close() = provider.close()

    /**
     * The provider id is passed exactly as given, a Long or a String. A null playlist leaves out
     * the playlist_id key entirely rather than storing null.
     */
    private fun open(type: String, id: Any, playlist: String? = "p1", providerType: String = "XtreamId") {
        val args = bundleOf("provider_type" to providerType, "provider_id" to id, "type" to type)
        nav.navigate(R.id.vod, args.apply { if (playlist != null) putString("playlist_id", playlist) })
        shadowOf(getMainLooper()).idle()
    }

    /** The dialog's rows once [count] have loaded. */
    private fun rows(count: Int): List<TextView> {
        val grid = activity.requireViewById<VerticalGridView>(R.id.list)
        // Waits until at least [count] rows exist, then returns every row currently attached.
        idleUntil { grid.childCount >= count }
        return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
    }

    @Test
    fun showsAMovieAndASeriesWithTheirCastWhoOpenTheActorScreen() {
        val people = folder.newFile().apply {
            // One person, id 7, with a movie credit and a tv credit, so the movie and the series
            // each list that actor with a different character.
            writeText("""[{"id": 7, "name": "Ann Lee", "combined_credits": {"cast": [
                {"id": 1, "title": "A Film", "character": "Hero", "media_type": "movie"},
                {"id": 2, "name": "A Show", "character": "Host", "media_type": "tv"}]}}]""")
        }
        // use closes the server when the block ends, even if an assertion fails.
        MovieDatabaseServer(people).use { server ->
            RuntimeEnvironment.getApplication().getSharedPreferences("servers", 0).edit()
                .putString("movie_database_url", server.address).commit()
            initTestWorkManager()
            refreshedPlaylist(provider)
            open("Movies", 31L)
            val movie = rows(5)
            // A movie shows its title, plot, Play, the Cast header, and then one "name -
            // character" row per cast member.
            assertEquals(listOf("A Film", "A plot.", "Play", "Cast", "Ann Lee - Hero"), movie.map { it.text.toString() })
            // Clicking the cast row opens the actor destination with the person's id as a Long
            // actor_id.
            movie[4].performClick()
            shadowOf(getMainLooper()).idle()
            assertEquals(R.id.actor, nav.currentDestination!!.id)
            assertEquals(7L, nav.currentBackStackEntry!!.arguments!!.getLong("actor_id"))

            // Navigation may hand the id over as text.
            open("Series", "41")
            // The series lists the tv credit's character, Host, for the same person.
            assertEquals(listOf("A Show", "A story.", "Play", "Cast", "Ann Lee - Host"), rows(5).map { it.text.toString() })
        }
    }

    @Test
    fun aMissingPlaylistOrAnUnknownProviderTypeThrows() {
        // Neither call prepares a playlist. A missing playlist_id throws a NullPointerException,
        // and an unknown provider type throws an IllegalStateException; the first call also builds
        // the activity.
        assertThrows(NullPointerException::class.java) { open("Movies", 31L, playlist = null) }
        assertThrows(IllegalStateException::class.java) { open("Movies", 31L, providerType = "Other") }
    }
}
