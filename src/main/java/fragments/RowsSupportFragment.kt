/*
 * Adapts BaseFragment's hooks for the root screen's section fragments, which override bindViews
 * and launchRestartableJobs instead.
 */
package fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope

/**
 * A [BaseFragment] for the root screen's sections: [bindViews] binds the view, whose binding stays in [viewBinding]
 * while it exists; [launchRestartableJobs] runs from each resume to the next pause.
 */
abstract class RowsSupportFragment(inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : BaseFragment<ViewBinding>(inflate) {
    /**
     * Null before the view is bound and after it is destroyed, so work that outlives the view must
     * check it.
     */
    var viewBinding: ViewBinding? = null
        private set

    open suspend fun launchRestartableJobs(scope: CoroutineScope) {}

    open fun bindViews(binding: ViewBinding) {}

    override suspend fun doOnResume(scope: CoroutineScope) = launchRestartableJobs(scope)

    override fun onViewBound(binding: ViewBinding) {
        // Stored before bindViews runs, so an override can already read viewBinding.
        viewBinding = binding
        bindViews(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass teardown, so the fragment no longer holds the destroyed
        // view hierarchy.
        viewBinding = null
    }
}
