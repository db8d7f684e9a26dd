/*
 * Gives a Fragment a view binding, made by the inflate function that subclasses pass in and kept
 * only while the view exists. onViewBound sees the binding once per view, and doOnResume restarts
 * on every resume.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A fragment that owns the binding [inflate] makes. [onViewBound] gets it once the view is created;
 * [doOnResume] runs in a scope that lives from each resume to the next pause.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {
    private var binding: VB? = null

    open suspend fun doOnResume(scope: CoroutineScope) {}

    open fun onViewBound(binding: VB) {}

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewBound(binding!!)
        viewLifecycleOwner.lifecycleScope.launch {
            // The outer coroutine stays suspended until the view is destroyed, so this setup
            // happens once per view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { doOnResume(this) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
