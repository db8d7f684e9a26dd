/*
 * Binds each live-screen KeyAction to one remote key and provides a default set; LiveTvControls
 * only hands out the map and makes seek builders.
 */
package utils

import android.view.KeyEvent

/** What a remote key does on the live screen. */
enum class KeyAction { HorizontalExplorer, TopPane, BottomPane, Explorer, Grid, ChannelPlus, ChannelMinus, Details }

/**
 * As a data class, two bindings are equal when both the key code and the shift flag match; shift
 * defaults to unpressed.
 */
data class KeyBinding(val keyCode: Int, val shiftPressed: Boolean = false)

/** How a seek to a programme is made. */
class SeekBuilder

/** The live screen's key bindings and how it seeks in the programme guide. */
class LiveTvControls(private val bindings: Map<KeyAction, KeyBinding>) {
    /**
     * Returns the map given to the constructor, not a copy of it.
     */
    fun keyBindings() = bindings

    /**
     * Makes a new SeekBuilder on every call.
     */
    fun builder() = SeekBuilder()

    companion object {
        /** The remote's keys: the D-pad opens the panes, the channel keys step the guide, Info shows details. */
        val DEFAULT = LiveTvControls(
            mapOf(
                KeyAction.Explorer to KeyBinding(KeyEvent.KEYCODE_DPAD_LEFT),
                KeyAction.HorizontalExplorer to KeyBinding(KeyEvent.KEYCODE_DPAD_RIGHT),
                KeyAction.Grid to KeyBinding(KeyEvent.KEYCODE_DPAD_CENTER),
                KeyAction.TopPane to KeyBinding(KeyEvent.KEYCODE_DPAD_UP),
                KeyAction.BottomPane to KeyBinding(KeyEvent.KEYCODE_DPAD_DOWN),
                KeyAction.ChannelPlus to KeyBinding(KeyEvent.KEYCODE_CHANNEL_UP),
                KeyAction.ChannelMinus to KeyBinding(KeyEvent.KEYCODE_CHANNEL_DOWN),
                KeyAction.Details to KeyBinding(KeyEvent.KEYCODE_INFO),
            ),
        )
    }
}
