package focus

/** Which part of the live screen last held the focus. */
sealed interface KClassRef {
    data object Initial : KClassRef
}
