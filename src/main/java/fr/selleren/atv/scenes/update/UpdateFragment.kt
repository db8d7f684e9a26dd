package fr.selleren.atv.scenes.update

import android.view.KeyEvent
import androidx.activity.k_2
import app.injection
import base.BindingFragment
import databinding.FragmentUpdateBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.kodein.di.instance
import utils.AppUpdater

class UpdateFragment : BindingFragment<FragmentUpdateBinding>(
    bindBinding = FragmentUpdateBinding::bind
) {

    private val resolver: AppUpdater by injection.di.instance()

    /**
     * Start at null and false until the resolver's flows first emit.
     */
    val updateInfo = MutableStateFlow<Any?>(null)
    val isChecking = MutableStateFlow(false)

    /**
     * Each job gets its own coroutine on Dispatchers.Default, so neither collector delays the
     * update check; all three are cancelled with scope.
     */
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
            launch(Dispatchers.Default) {
                resolver.checkForUpdate()
            }
        }
    }

    override fun FragmentUpdateBinding.bindViews(backHandler: k_2) {
        btnUpdate.setOnClickListener {
            resolver.startDownload()
        }
        // Only the key-down of DPAD_UP is consumed and sends focus to btnUpdate; every other key
        // returns false and keeps its default handling.
        btnCancel.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
                btnUpdate.requestFocus()
                true
            } else false
        }
    }
}
