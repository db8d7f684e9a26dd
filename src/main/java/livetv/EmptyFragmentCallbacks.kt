/*
 * Handles Back and key presses for the live screen's empty fragment: Back closes an open pane
 * first, and bound keys go to the fragment's action dispatcher.
 */
package livetv

import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import fr.selleren.atv.scenes.live.EmptyFragment
import utils.KeyBinding

/** Back closes the pane shown over the player, or, when none is, leaves the live screen. */
class EmptyFragmentBackCallback(private val fragment: EmptyFragment) : OnBackPressedCallback(true) {
    /**
     * The callback is created enabled, so while it is registered it always takes Back.
     */
    override fun handleOnBackPressed() {
        val layout = fragment.liveTvViewModel.layout
        // A null layout means no pane is open; otherwise the pane is cleared and the screen stays.
        if (layout.value != null) layout.value = null else fragment.findNavController().popBackStack()
    }
}

/** Runs the action bound to a key pressed on the bare screen; a bound key's events are consumed. */
class FragmentKeyListener(private val fragment: EmptyFragment) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Shift is part of the binding, so a key with Shift and the same key without it are looked
        // up separately; unbound keys return false and are left to other handlers.
        if (KeyBinding(keyCode, event.isShiftPressed) !in fragment.keyBindings) return false
        // The action fires on the down press only, but the up event is still consumed.
        if (event.action == KeyEvent.ACTION_DOWN) fragment.dispatchKeyAction(keyCode, event.isShiftPressed)
        return true
    }
}
