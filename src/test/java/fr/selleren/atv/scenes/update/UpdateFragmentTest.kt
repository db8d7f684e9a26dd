/*
 * Tests the update screen against a local release server. Each test writes a release description
 * with a chosen tag and an APK file, stores the server's address in the "servers" preferences, and
 * then navigates to the update destination. Status texts are built from the same string resources
 * the screen uses, so the check does not depend on the exact wording. The server is created only
 * in openUpdateScreen and is closed after each test, so every test must open the screen first.
 */
package fr.selleren.atv.scenes.update

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sbelite.nexflixv3.R
import fr.selleren.atv.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ReleaseServer
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class UpdateFragmentTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: ReleaseServer

    /** Opens the update screen, with the release server serving a release tagged [tag] (the app is 1.0). */
    private fun openUpdateScreen(tag: String): Activity {
        // The release names a single asset, app.apk, which is the file the update downloads into
        // the cache directory.
        val release = folder.newFile().apply { writeText("""{"tag_name": "$tag", "assets": [{"name": "app.apk"}]}""") }
        server = ReleaseServer(release, File(folder.root, "app.apk").apply { writeText("the new app") })
        // commit() writes the preference synchronously, so the address is stored before the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("servers", 0).edit()
            .putString("release_server_url", server.address).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.navigate(R.id.update)
        // Idles once so the screen's release check begins before waitForStatus polls.
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun Activity.waitForStatus(expected: String) {
        val status = requireViewById<TextView>(R.id.status)
        // The status text is read again after each idle, because the release check completes
        // asynchronously.
        idleUntil { status.text.toString() == expected }
        assertEquals(expected, status.text.toString())
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun showsANewerReleaseAndDownloadsItOnUpdate() {
        val activity = openUpdateScreen("v1.0.1")
        // The tag v1.0.1 is newer than the app's 1.0, and the status shows the version as 1.0.1,
        // without the "v".
        activity.waitForStatus(activity.getString(R.string.update_available, "1.0.1"))
        activity.requireViewById<TextView>(R.id.btnUpdate).performClick()
        val downloaded = File(activity.cacheDir, "app.apk")
        // The download runs asynchronously, so the test polls until the file exists with its full
        // content.
        idleUntil { downloaded.exists() && downloaded.readText() == "the new app" }
        assertEquals("the new app", downloaded.readText())
    }

    @Test
    fun showsNoneWhenTheAppIsCurrent() {
        // A tag equal to the app's version leads to the "no update" status.
        val activity = openUpdateScreen("v1.0")
        activity.waitForStatus(activity.getString(R.string.update_none, "1.0"))
    }

    @Test
    fun dpadUpOnCancelFocusesUpdate() {
        val activity = openUpdateScreen("v1.0")
        val cancel = activity.requireViewById<TextView>(R.id.btnCancel)
        // Cancel must actually take focus, or the key event below would test nothing.
        assertTrue(cancel.requestFocus())
        // Only a key-down event is sent, so focus must move to Update on key down alone.
        cancel.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        assertTrue(activity.requireViewById<TextView>(R.id.btnUpdate).isFocused)
    }
}
