/*
 * Serves a small people file through MovieDatabaseServer, points the app's servers preferences at
 * it, opens the actor destination for id 7 and checks the grid's texts. The first row is the name
 * and biography separated by a blank line. Each credit follows as title, dash and character,
 * whether it is a movie entry with a title or a tv entry with a name. The second person's credit
 * must not appear.
 */
package fr.selleren.atv.scenes.actor

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.fragment.NavHostFragment
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class ActorFragmentTest {
    /**
     * The rule deletes the file after the test.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun listsTheActorsProfileAndWorksFromTheMovieDatabase() {
        val people = folder.newFile().apply {
            writeText(
                """[{"id": 7, "name": "Ann Lee", "biography": "An actress.", "combined_credits": {"cast": [
                  {"id": 1, "title": "First Film", "character": "Hero", "media_type": "movie"},
                  {"id": 2, "name": "A Series", "character": "Host", "media_type": "tv"}]}},
                  {"id": 8, "name": "Bob", "combined_credits": {"cast": [{"id": 3, "title": "Not Hers"}]}}]"""
            )
        }
        MovieDatabaseServer(people).use { server ->
            RuntimeEnvironment.getApplication().getSharedPreferences("servers", 0).edit()
                .putString("movie_database_url", server.address).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            navHost.navController.navigate(R.id.actor, bundleOf("actor_id" to 7L))
            shadowOf(getMainLooper()).idle()

            val grid = activity.requireViewById<VerticalGridView>(R.id.recyclerView)
            // Every child must be a TextView, or the cast throws.
            val shown = { (0 until grid.childCount).map { (grid.getChildAt(it) as TextView).text.toString() } }
            // Rows bind asynchronously; waiting for three children avoids reading a half-filled
            // grid.
            idleUntil { grid.childCount >= 3 }
            assertEquals(listOf("Ann Lee\n\nAn actress.", "First Film - Hero", "A Series - Host"), shown())
        }
    }
}
