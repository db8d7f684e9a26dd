/*
 * Holds the binding from onViewBound to onDestroyView, calling subclasses once after binding and
 * once before it is released.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseFragment

/** A [BaseFragment] told when its binding is created and when it is destroyed. */
abstract class BindingFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseFragment<VB>(inflate) {
    private var binding: VB? = null

    open fun onBindingCreated(binding: VB) {}

    open fun onBindingDestroyed(binding: VB) {}

    override fun onViewBound(binding: VB) {
        this.binding = binding
        onBindingCreated(binding)
    }

    override fun onDestroyView() {
        // Runs before the field is cleared and before super.onDestroyView, so subclasses still get
        // the live binding; skipped when none was bound.
        binding?.let(::onBindingDestroyed)
        binding = null
        super.onDestroyView()
    }
}
