package page

import actions.PageActions
import android.app.AlertDialog
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.VerticalGridView
import base.BaseFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.PageListeners
import pages.ItemBinder
import pages.ItemsAdapter
import presenters.ItemPresenter
import views.PageView

/**
 * A settings page: the rows that [getItems] builds, in a list. They are built at each resume and
 * again after each row's action.
 */
abstract class PageCompose : BaseFragment<PageView>({ inflater, _, _ ->
    PageView(VerticalGridView(inflater.context).apply { setPadding(32, 32, 32, 32) })
}) {
    private val items = ItemsAdapter(ItemBinder(PageListeners(this), PageActions(this))).apply {
        setPresenter(SinglePresenterSelector(ItemPresenter()))
    }

    /** The page's rows, a list of [PageItem]s. */
    open suspend fun getItems(): Any? = emptyList<PageItem>()

    /** How rows built again are matched with the shown ones; none shows them all anew. */
    open val diffCallback: DiffCallback<PageItem>? get() = null

    /** Builds the rows again. */
    suspend fun reload() = items.setItems(getItems() as List<*>, diffCallback)

    override suspend fun doOnResume(scope: CoroutineScope) = reload()

    override fun onViewBound(binding: PageView) {
        binding.list.adapter = items
    }

    /** The view is going: the list lets go of its adapter. */
    open fun onViewUnbound(binding: PageView) {
        binding.list.adapter = null
    }

    override fun onDestroyView() {
        onViewUnbound(PageView(requireView() as VerticalGridView))
        super.onDestroyView()
    }

    /** Shows [page] in this page's place, given [arguments]; Back comes back here. */
    fun open(page: Class<out Fragment>, vararg arguments: Pair<String, Any?>) = parentFragmentManager.commit {
        replace(id, page, bundleOf(*arguments))
        addToBackStack(null)
    }

    /** Asks for a text, starting from [text]; null when the dialog is cancelled. */
    suspend fun editText(@StringRes title: Int, text: String): String? = suspendCancellableCoroutine { continuation ->
        val field = EditText(requireContext()).apply {
            id = android.R.id.edit
            setText(text)
        }
        val dialog = AlertDialog.Builder(requireContext()).setTitle(title).setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ -> continuation.resume(field.text.toString()) }
            .setOnCancelListener { continuation.resume(null) }
            .show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
