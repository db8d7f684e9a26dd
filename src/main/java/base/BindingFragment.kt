/*
 * Turns a layout id and a bind function into BaseFragment's inflate function, and maps its hooks
 * to launchJobs, launchBlock and bindViews. BaseFragment passes attachToParent as false, so the
 * inflater returns the layout's own root, which is what bindBinding receives.
 */
package base

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [BaseFragment] whose view is the layout [layoutId], bound by [bindBinding]. While resumed it runs
 * [launchJobs] and [launchBlock]; [bindViews] gets a back handler, disabled until the screen enables it.
 */
abstract class BindingFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
    bindBinding: (View) -> VB,
) : BaseFragment<VB>({ inflater, container, attachToParent ->
    bindBinding(inflater.inflate(layoutId, container, attachToParent))
}) {
    open val launchBlock: suspend CoroutineScope.() -> Unit = {}

    open suspend fun launchJobs(scope: CoroutineScope) {}

    open fun VB.bindViews(backHandler: OnBackPressedCallback) {}

    override suspend fun doOnResume(scope: CoroutineScope) {
        launchJobs(scope)
        // Starts only after launchJobs returns, as a child of the resume scope, so the next pause
        // cancels it.
        scope.launch(block = launchBlock)
    }

    override fun onViewBound(binding: VB) {
        binding.bindViews(requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {})
    }
}
