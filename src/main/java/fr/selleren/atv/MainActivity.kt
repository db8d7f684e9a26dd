/*
 * Sets activity_main as its content in onCreate, after super; the screens come from what that
 * layout hosts.
 */
package fr.selleren.atv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.sbelite.nexflixv3.R

/** Holds the navigation host, whose graph starts at the root screen. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
