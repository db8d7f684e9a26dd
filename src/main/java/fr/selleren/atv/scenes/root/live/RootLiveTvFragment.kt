/*
 * Fills a vertical list of channel rows from RootLiveTvViewModel while the view is started. Each
 * uiState carries the categories and a flow of channels by category; collectLatest cancels the
 * previous channel flow whenever a new uiState arrives.
 */
package fr.selleren.atv.scenes.root.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.CardAdapter
import ui.CardTypes
import ui.openItem

/** The live TV section: a row of channels for each live category. */
class RootLiveTvFragment : Fragment() {
    private val viewModel: RootLiveTvViewModel by viewModels()
    private val rows = ArrayObjectAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(inflater.context).apply { adapter = CardAdapter(CardTypes.STANDARD, rows) { openItem(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { content ->
                    content.channels.collect { channels -> rows.setItems(content.categories.map { it.name to channels[it].orEmpty() }, null) }
                }
            }
        }
    }
}
