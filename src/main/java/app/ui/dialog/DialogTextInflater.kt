package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sbelite.nexflixv3.R
import va.DialogTextBinding

/**
 * Singleton matching the (LayoutInflater, ViewGroup?, Boolean) -> binding signature, passable as a
 * factory function.
 */
object DialogTextInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogTextBinding> {
    /**
     * p3 attaches the view to p2; with a null p2 nothing is attached.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): DialogTextBinding {
        // Inflates the dialog_text layout without a binding component
        return DataBindingUtil.inflate<DialogTextBinding>(p1, R.layout.dialog_text, p2, p3, null)
    }
}
