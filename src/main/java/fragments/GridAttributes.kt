/*
 * Applies a named attribute to a leanback grid view through one when expression, which must be
 * exhaustive, so a new enum value needs a branch before the code compiles.
 */
package fragments

import androidx.leanback.widget.BaseGridView

/** What [GridAttributes] sets on a grid. */
enum class GridAttribute { SPACING }

object GridAttributes {
    /** Sets [attribute] of [grid] to [value] (pixels for SPACING, the space between items). */
    fun setAttribute(grid: BaseGridView, attribute: GridAttribute, value: Int) = when (attribute) {
        GridAttribute.SPACING -> grid.setItemSpacing(value)
    }
}
