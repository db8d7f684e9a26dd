/*
 * Writes every edit of the query field to SearchViewModel.query, empty text included, and shows
 * SearchViewModel.results as cards. Results are collected only while the view is started, and each
 * emission replaces every card, so earlier results are not kept alongside new ones.
 */
package fr.selleren.atv.scenes.root.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sbelite.nexflixv3.R
import kotlinx.coroutines.launch
import ui.CardAdapter
import ui.CardTypes
import ui.openItem

/** The search section: a query field and the channels, movies and series it finds. */
class SearchFragment : Fragment(R.layout.fragment_search) {
    private val viewModel: SearchViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val results = ArrayObjectAdapter()
        // Choosing a result is left to the screens that show movies, series and channels.
        view.findViewById<VerticalGridView>(R.id.results).adapter = CardAdapter(CardTypes.STANDARD, results) { openItem(it) }
        view.findViewById<EditText>(R.id.query).doAfterTextChanged { viewModel.query.value = it.toString() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { results.setItems(it, null) }
            }
        }
    }
}
