/*
 * Declares what the root screen needs from each section: observable row and loading state, Back
 * handling and a reset.
 */
package ui

import kotlinx.coroutines.flow.MutableStateFlow

/** A section of the root screen, shown beside its menu. */
interface RootSection {
    /** The row the section is on; -1 for none. */
    val rowIndex: MutableStateFlow<Int>

    val loading: MutableStateFlow<Boolean>

    /** Handles Back inside the section; false leaves it to the root screen. */
    fun onBackPressed(): Boolean

    /** Brings the section back to its start. */
    fun onReset()
}
