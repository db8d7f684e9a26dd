/*
 * A blank, full-screen, focusable view catches remote key presses on the live TV screen and turns
 * them into actions through the user's key bindings. The key listener is attached in onResume and
 * removed in onPause, so keys reach this fragment only while it is resumed. An action either
 * switches the LiveTvViewModel layout, moves the playback seek to a neighbouring EPG entry of the
 * selected channel, or opens the channel details dialog as a child fragment. Back presses go to an
 * EmptyFragmentBackCallback that is tied to this fragment's lifecycle.
 */
package fr.selleren.atv.scenes.live

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit

import app.injection

import focus.FocusState

import fr.selleren.atv.scenes.live.fragments.channel_details.ChannelDetailsDialog
import fr.selleren.common.utils.Preferences

import livetv.ChannelSeek
import livetv.EmptyFragmentBackCallback
import livetv.FragmentKeyListener
import livetv.LiveLayout

import org.kodein.di.instance

import utils.KeyAction
import utils.KeyBinding

class EmptyFragment : Fragment() {
    var keyHandled: Boolean = false
    var pendingKeyEvent: KeyEvent? = null

    val liveTvViewModel: LiveTvViewModel by activityViewModels()

    var focusState: FocusState = FocusState.Initial

    private val preferences: Preferences by injection.di.instance()

    /** Maps each key binding back to the action it triggers. */
    val keyBindings = preferences.liveTvControls.keyBindings().entries.associate { it.value to it.key }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because the fragment is passed as the lifecycle owner, the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, EmptyFragmentBackCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A plain view fills the parent and can take focus even in touch mode, so D-pad key events
        // have somewhere to land.
        return View(requireContext()).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onPause() {
        // Dropping the listener keeps keys from reaching this fragment while something else is in
        // front of it.
        requireView().setOnKeyListener(null)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Focus is requested first so that key events are delivered to the view that gets the
        // listener.
        requireView().requestFocus()
        requireView().setOnKeyListener(FragmentKeyListener(this))
    }

    /**
     * Key code plus shift state selects the bound action, and a combination with no binding
     * returns without doing anything.
     */
    fun dispatchKeyAction(keyCode: Int, shiftPressed: Boolean) {
        when (keyBindings[KeyBinding(keyCode, shiftPressed)] ?: return) {
            KeyAction.HorizontalExplorer -> {
                liveTvViewModel.layout.value = LiveLayout.HorizontalExplorer
            }
            KeyAction.TopPane -> {
                liveTvViewModel.layout.value = LiveLayout.TopPane
            }
            KeyAction.BottomPane -> {
                liveTvViewModel.layout.value = LiveLayout.BottomPane
            }
            KeyAction.Explorer -> {
                liveTvViewModel.layout.value = LiveLayout.Explorer
            }
            KeyAction.Grid -> {
                liveTvViewModel.layout.value = LiveLayout.Grid
            }
            KeyAction.ChannelPlus -> {
                val model = liveTvViewModel
                val builder = model.preferences.liveTvControls.builder()
                val seekState = model.seekState
                val seekInfo = seekState.playback.value
                // Seeking applies only when the current playback belongs to the selected channel;
                // with nothing playing, or with another channel playing, the key is ignored.
                if (seekInfo == null || seekInfo.entry().channel != model.selectedChannel.value) return

                val epgs = model.epgs.value
                // If the current entry is not found, index is -1 and index + 1 gives 0, so the
                // first EPG entry is chosen; on the last entry getOrNull returns null and the key
                // is ignored.
                val index = epgs.indexOfFirst { it.epg.id == seekInfo.entry().epg.id }
                val next = epgs.getOrNull(index + 1) ?: return

                // A new ChannelSeek replaces the playback value, and it is built with the current
                // control settings from preferences.
                seekState.playback.value = ChannelSeek(next, builder)
            }
            KeyAction.ChannelMinus -> {
                val model = liveTvViewModel
                val builder = model.preferences.liveTvControls.builder()
                val seekState = model.seekState
                val seekInfo = seekState.playback.value
                if (seekInfo == null || seekInfo.entry().channel != model.selectedChannel.value) return

                val epgs = model.epgs.value
                val index = epgs.indexOfFirst { it.epg.id == seekInfo.entry().epg.id }
                // On the first entry, index 0 gives -1, and an entry that is not found gives -2;
                // both make getOrNull return null, so the key is ignored.
                val previous = epgs.getOrNull(index - 1) ?: return

                seekState.playback.value = ChannelSeek(previous, builder)
            }
            KeyAction.Details -> {
                val seekInfo = liveTvViewModel.seekState.playback.value
                if (seekInfo != null) {
                    val actionDetails = seekInfo.entry()
                    // The dialog opens only when there is a playback entry. It is added to the
                    // child fragment manager, so it belongs to this fragment.
                    if (actionDetails != null) {
                        childFragmentManager.commit {
                            add(
                                ChannelDetailsDialog::class.java,
                                ChannelDetailsDialog.createArguments(actionDetails, true),
                                "Channel details"
                            )
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
