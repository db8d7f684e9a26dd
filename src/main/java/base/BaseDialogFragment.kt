/*
 * Gives a DialogFragment a view binding, made by the inflate function that subclasses pass in.
 * Once the view exists, onViewBound gets the binding, and doOnResume starts again each time the
 * view resumes. backHandler puts its callback on the dialog's own back dispatcher rather than the
 * activity's.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The dialog twin of [BaseFragment]: the same binding and hooks on a [DialogFragment]. */
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it holds a binding only while a view
     * exists.
     */
    private var binding: VB? = null

    open suspend fun doOnResume(scope: CoroutineScope) {}

    open fun onViewBound(binding: VB) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewBound(binding!!)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each resume starts doOnResume in a new scope and the next pause cancels it; after
            // two resumes it has run twice.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { doOnResume(this) }
        }
    }

    /** A back handler of the dialog for its view's lifetime, disabled until the dialog enables it. */
    protected fun backHandler(): OnBackPressedCallback =
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
