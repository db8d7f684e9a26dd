package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], for at most 10 s. */
fun idleUntil(done: () -> Boolean) = repeat(500) { if (!done()) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() } }
