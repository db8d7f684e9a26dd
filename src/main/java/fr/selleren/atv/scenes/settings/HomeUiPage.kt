/*
 * Lists every RowType as a home row labelled shown or hidden, and a click toggles it. doOnResume
 * loads the saved rows into a state flow and collects it, rebuilding the adapter's items on each
 * new value. A click sets the flow and writes it to the preferences, and the new value triggers
 * the rebuild. The adapter is attached to the view's list on bind and detached on unbind.
 */
package fr.selleren.atv.scenes.settings

import actions.PageActions
import android.os.Bundle
import androidx.leanback.widget.SinglePresenterSelector
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.utils.Preferences
import fr.selleren.common.utils.Row
import fr.selleren.common.utils.RowType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.PageListeners
import org.kodein.di.instance
import page.PageCompose
import page.PageItem
import pages.ItemBinder
import pages.ItemsAdapter
import prefs.AppPreferences
import presenters.ItemPresenter
import views.PageView

class HomeUiPage : PageCompose() {
    private val entries = MutableStateFlow(emptyList<Row>())
    private val preferences: Preferences by injection.di.instance()
    private val adapter = run {
        val actions = PageActions(this)
        val listeners = PageListeners(this)
        ItemsAdapter(ItemBinder(listeners, actions))
    }
    private val presenter = ItemPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One presenter renders every item in the list.
        adapter.setPresenter(SinglePresenterSelector(presenter))
    }

    /** Each kind of home row, shown or hidden by a click; the rows shown are saved in the preferences. */
    override suspend fun doOnResume(scope: CoroutineScope) {
        // The cast throws if the injected Preferences is not an AppPreferences.
        val homeRows = (preferences as AppPreferences).homeRows
        entries.value = homeRows.read()
        // Titles are indexed by ordinal, so the array needs at least one entry per RowType, in
        // enum order.
        val names = resources.getStringArray(R.array.home_row_titles)
        // A StateFlow never completes, so this collect suspends until the scope is cancelled.
        entries.collect { shown ->
            adapter.setItems(RowType.entries.map { type ->
                val row = Row(type)
                PageItem(names[type.ordinal], getString(if (row in shown) R.string.shown else R.string.hidden)) {
                    // Adding a row rebuilds the list in RowType order: with types A, B, C and [C]
                    // shown, clicking A gives [A, C], not [C, A].
                    entries.value = if (row in shown) shown - row else RowType.entries.map { Row(it) }.filter { it in shown || it == row }
                    homeRows.write(entries.value)
                }
            })
        }
    }

    override fun onViewBound(binding: PageView) {
        binding.list.adapter = adapter
    }

    override fun onViewUnbound(binding: PageView) {
        // The adapter is a field that outlives each view binding, so it is detached here and set
        // again in onViewBound.
        binding.list.adapter = null
    }
}
