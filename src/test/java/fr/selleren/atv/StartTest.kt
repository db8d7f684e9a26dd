/*
 * Boots MainActivity under Robolectric with native graphics and checks that the navigation host
 * lands on RootFragment with the expected texts. It then renders the window into a PNG file.
 */
package fr.selleren.atv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.sbelite.nexflixv3.R
import fr.selleren.atv.scenes.root.RootFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.texts

/** The README's start: launches the app, prints what the screen shows and saves a picture of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun startShowsTheRootScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted to the main looper, such as the first navigation, before anything
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RootFragment)
        val texts = activity.window.decorView.texts()
        println("Screen texts: $texts")
        assertEquals(listOf("TV", "Home", "Live TV", "Replay", "Search", "Settings"), texts)

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so the activity has to be set up before
        // this line.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        // The path is relative to the working directory; PNG is lossless, so the quality value has
        // no effect.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
