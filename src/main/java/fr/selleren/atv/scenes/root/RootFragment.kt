/*
 * Adds one menu button per entry in sections, each swapping its screen into the content container,
 * and sends Back to the section shown before handling it as usual.
 */
package fr.selleren.atv.scenes.root

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.sbelite.nexflixv3.R
import fr.selleren.atv.scenes.root.live.RootLiveTvFragment
import fr.selleren.atv.scenes.root.replay.ReplayFragment
import fr.selleren.atv.scenes.root.search.SearchFragment
import fr.selleren.atv.scenes.settings.RootPage
import ui.RootSection

/** The root screen: a menu of the app's sections beside the content area that shows the chosen one. */
class RootFragment : Fragment(R.layout.fragment_root) {
    /** Each section's title and the screen it shows. */
    private val sections = listOf<Pair<Int, Class<out Fragment>>>(
        R.string.section_home to HomeFragment::class.java,
        R.string.section_live_tv to RootLiveTvFragment::class.java,
        R.string.section_replay to ReplayFragment::class.java,
        R.string.section_search to SearchFragment::class.java,
        R.string.settings to RootPage::class.java,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menu = view.requireViewById<LinearLayout>(R.id.menu)
        for ((title, screen) in sections) {
            menu.addView(Button(requireContext()).apply {
                setText(title)
                // replace without addToBackStack, so Back never returns to the section shown
                // before.
                setOnClickListener { childFragmentManager.commit { replace(R.id.content, screen, null) } }
            })
        }
        // Back goes first to the section shown, when it is a RootSection, then on as usual.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A section that handles Back returns true, which ends the event; no section, or one
            // that is not a RootSection, gives null and counts as unhandled.
            if ((childFragmentManager.findFragmentById(R.id.content) as? RootSection)?.onBackPressed() != true) {
                // The callback is turned off while the event is dispatched again, or onBackPressed
                // would call it again in a loop; it is turned back on for the next press.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}
