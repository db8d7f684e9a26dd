/*
 * Renames BaseDialogFragment's hooks for dialogs: resumes go to loadChannels, and setupViews gets
 * the binding as receiver together with a new back callback.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import ui.ScreenMetrics
import ui.screenMetrics

/**
 * A dialog that owns the binding [inflate] makes. While resumed it runs [loadChannels], its jobs;
 * [setupViews] gets a back handler of the dialog, disabled until the dialog enables it.
 */
abstract class BindingDialogFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseDialogFragment<VB>(inflate) {
    /**
     * Computed from the current context on every read; requireContext throws while the dialog is
     * detached.
     */
    val dimensions: ScreenMetrics get() = screenMetrics(requireContext())

    open suspend fun loadChannels(scope: CoroutineScope) {}

    open fun VB.setupViews(owner: OnBackPressedCallback) {}

    override suspend fun doOnResume(scope: CoroutineScope) = loadChannels(scope)

    override fun onViewBound(binding: VB) {
        // One callback per view, removed with it.
        binding.setupViews(backHandler())
    }
}
