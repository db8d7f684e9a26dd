/*
 * Shows the app-update screen: launchJobs starts three coroutines on Dispatchers.Default, two
 * copying the updater's observed info and checking state into this fragment's own flows, and one
 * starting a check. bindViews combines those two flows into one status line, starts the download
 * from the Update button, and moves focus from Cancel up to Update on D-pad up.
 */
package fr.selleren.atv.scenes.update

import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.injection
import base.BindingFragment
import com.sbelite.nexflixv3.R
import databinding.FragmentUpdateBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.kodein.di.instance
import utils.AppUpdater
import utils.UpdateInfo

class UpdateFragment : BindingFragment<FragmentUpdateBinding>(
    R.layout.fragment_update,
    bindBinding = FragmentUpdateBinding::bind
) {

    private val resolver: AppUpdater by injection.di.instance()

    /**
     * Typed Any? so that anything other than an UpdateInfo, including the initial null, renders as
     * the "unknown" status.
     */
    val updateInfo = MutableStateFlow<Any?>(null)
    val isChecking = MutableStateFlow(false)

    override suspend fun launchJobs(scope: CoroutineScope) {
        with(scope) {
            launch(Dispatchers.Default) {
                resolver.observeUpdateInfo()
                    .collect { info ->
                        updateInfo.update { info }
                    }
            }
            launch(Dispatchers.Default) {
                resolver.observeIsChecking()
                    .collect { checking ->
                        isChecking.update { checking }
                    }
            }
            // Runs in its own coroutine, so a long check does not hold up the two collectors
            // launched above.
            launch(Dispatchers.Default) {
                resolver.checkForUpdate()
            }
        }
    }

    override fun FragmentUpdateBinding.bindViews(backHandler: OnBackPressedCallback) {
        // Shows the check's state and the release it found.
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-emits whenever either flow changes, and checking wins: with checking = true and
            // an UpdateInfo already present, the text is still update_checking, so a stale version
            // stays hidden until the check ends.
            combine(isChecking, updateInfo) { checking, info ->
                when {
                    checking -> getString(R.string.update_checking)
                    info !is UpdateInfo -> getString(R.string.update_unknown)
                    // A newer release shows update_available with its version; an UpdateInfo that
                    // is not newer shows update_none with that same version.
                    info.isNewer -> getString(R.string.update_available, info.version)
                    else -> getString(R.string.update_none, info.version)
                }
            }.collect { status.text = it }
        }
        btnUpdate.setOnClickListener {
            resolver.startDownload()
        }
        // Returns true only for the D-pad up key-down, consuming it so the default focus search
        // does not also run; every other key falls through.
        btnCancel.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
                btnUpdate.requestFocus()
                true
            } else false
        }
    }
}
