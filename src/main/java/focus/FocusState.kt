/*
 * A sealed interface whose only state is the data object Initial.
 */
package focus

/** Which part of the live screen last held the focus. */
sealed interface FocusState {
    data object Initial : FocusState
}
