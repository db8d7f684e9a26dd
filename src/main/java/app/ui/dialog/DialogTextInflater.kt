package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sbelite.nexflixv3.R
import binding.DialogTextBinding

/**
 * Singleton matching the (LayoutInflater, ViewGroup?, Boolean) -> binding signature, passable as a
 * factory function.
 */
object DialogTextInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogTextBinding> {
    /**
     * attachToParent attaches the view to group; with a null group nothing is attached.
     */
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): DialogTextBinding {
        // Inflates the dialog_text layout without a binding component
        return DataBindingUtil.inflate<DialogTextBinding>(inflater, R.layout.dialog_text, group, attachToParent, null)
    }
}
