/*
 * Applies a GridStyle's column count and a caller-given item spacing to a leanback
 * VerticalGridView.
 */
package ui

import androidx.leanback.widget.VerticalGridView

/** The grid looks the app gives its panes: columns of items. */
enum class GridStyle(val columns: Int) { DEFAULT(4) }

fun configureGrid(grid: VerticalGridView, style: GridStyle, spacing: Int) {
    grid.setNumColumns(style.columns)
    grid.setItemSpacing(spacing)
}
