/*
 * Shows the home section from RootScreenState while the view is at least started. Three collectors
 * share repeatOnLifecycle: refreshFlow is collected only to keep its work running,
 * bannerState.item sets the banner title, and layoutState rebuilds the rows. All three stop when
 * the view stops and start again when it returns.
 */
package fr.selleren.atv.scenes.root

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sbelite.nexflixv3.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.CardAdapter
import ui.CardTypes
import ui.openItem
import ui.titleOf

/** The home section: the banner, and the home rows that the settings list, those with items. */
class HomeFragment : Fragment(R.layout.fragment_home) {
    private val state: RootScreenState by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rows = ArrayObjectAdapter()
        // Choosing an item is left to the screens that show movies, series and channels.
        view.findViewById<VerticalGridView>(R.id.rows).adapter = CardAdapter(CardTypes.STANDARD, rows) { openItem(it) }
        val titles = resources.getStringArray(R.array.home_row_titles)
        val bannerTitle = view.findViewById<TextView>(R.id.bannerTitle)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The values are discarded; collecting is what keeps the flow's work going.
                launch { state.refreshFlow.collect() }
                // A null item clears the title.
                launch { state.bannerState.item.collect { bannerTitle.text = it?.let(::titleOf) } }
                state.layoutState.collect { layout ->
                    rows.setItems(layout.filter { it.second.isNotEmpty() }.map { (row, items) -> titles[row.type.ordinal] to items }, null)
                }
            }
        }
    }
}
