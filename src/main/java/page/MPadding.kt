package page

/** A padding: the same on the left and right, the same at the top and bottom. */
data class MPadding(val horizontal: Int, val vertical: Int)
