package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import base.BaseDialogFragment
import kotlinx.coroutines.CoroutineScope

/** A dialog's theme [id], and whether it fills the screen. */
data class DialogStyle(val id: Int, val fullScreen: Boolean)

/**
 * A dialog on a [ViewBinding] made by [inflate], in the [dialogStyle] it picks. While resumed it runs
 * [launchRestartableJobs]; [setupViews] gets the binding and a back handler of the dialog, disabled
 * until the dialog enables it.
 */
abstract class BindingDialog(inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : BaseDialogFragment<ViewBinding>(inflate) {
    /** The style a dialog starts from: the platform's dialog theme, full screen. */
    val dialogSpec = DialogStyle(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar, true)

    open fun dialogStyle(): DialogStyle = dialogSpec

    open suspend fun launchRestartableJobs(scope: CoroutineScope) {}

    open fun setupViews(binding: ViewBinding, dialog: OnBackPressedCallback) {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, dialogStyle().id)
    }

    override fun onStart() {
        super.onStart()
        if (dialogStyle().fullScreen) requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override suspend fun doOnResume(scope: CoroutineScope) = launchRestartableJobs(scope)

    override fun onViewBound(binding: ViewBinding) {
        setupViews(binding, backHandler())
    }
}
