/*
 * Sets offsets for items in a RecyclerView that uses GridLayoutManager, so all gaps between cells
 * are equal and every cell loses the same width. getItemOffsets passes the item position, item
 * count, orientation and span count to makeGridSpacing, which fills outRect. With any other layout
 * manager the rect stays empty, as the base class leaves it.
 */
package com.valdarix.fling.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Создает между элементами равномерные отступы.
 * В настоящий момент реализовано для [GridLayoutManager]
 *
 * @param horizontalPadding горизонтальный отступ элемента
 * @param verticalPadding вертикальный отступ элемента
 * @param edgeEnabled добавлять ли отступы по краям списка
 */
class SpacingItemDecoration(
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val edgeEnabled: Boolean = false
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val NO_SPACING = 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount
                makeGridSpacing(
                    rectangle = outRect,
                    itemPosition = position,
                    totalItems = itemCount,
                    orientation = layoutManager.orientation,
                    numberOfColumns = layoutManager.spanCount,
                )
            }
        }
    }

    /**
     * Создает между элементами равномерные отступы.
     *
     * @param rectangle          [Rect] для вычисления отступов
     * @param itemPosition       текущая позиция элемента в списке
     * @param totalItems         полное количество отображаемых в списке элементов
     * @param orientation        ориентация списка
     * @param numberOfColumns    количество колонок в списке
     */
    private fun makeGridSpacing(
        rectangle: Rect,
        itemPosition: Int,
        totalItems: Int,
        orientation: Int,
        numberOfColumns: Int
    ) {
        val lastElement = totalItems - 1
        val isLastElement = itemPosition == lastElement
        // defaultRight is the padding on the grid's outer edges. It is horizontalPadding when
        // edgeEnabled is set and 0 otherwise, and it also serves as the top and bottom edge.
        val defaultRight = if (edgeEnabled) horizontalPadding else NO_SPACING
        val remainder = totalItems % numberOfColumns
        // Rounds up to the number of lines: 7 items in 3 spans give 2 full lines plus a partial
        // one, so 3.
        val calculateNumberOfColumns = (totalItems / numberOfColumns)
            .plus(if (remainder != NO_SPACING) 1 else NO_SPACING)
        // In a vertical grid, row holds the span index and linearPosition the line index; a
        // horizontal grid swaps them. With 3 spans, vertical item 4 has row 1 and linearPosition
        // 1.
        val row = when (orientation) {
            RecyclerView.HORIZONTAL -> itemPosition / numberOfColumns
            RecyclerView.VERTICAL -> itemPosition % numberOfColumns
            else -> return
        }
        val linearPosition = when (orientation) {
            RecyclerView.HORIZONTAL -> itemPosition % numberOfColumns
            RecyclerView.VERTICAL -> itemPosition / numberOfColumns
            else -> return
        }
        val isFirstColumn = linearPosition == 0
        val isLastColumn = when (orientation) {
            RecyclerView.HORIZONTAL -> {
                linearPosition == numberOfColumns - 1
            }
            RecyclerView.VERTICAL -> {
                linearPosition == calculateNumberOfColumns - 1
            }
            else -> return
        }
        val isLastRow = when (orientation) {
            RecyclerView.HORIZONTAL -> row == calculateNumberOfColumns - 1
            RecyclerView.VERTICAL -> row == numberOfColumns - 1
            else -> return
        }

        // Left and right are used only by horizontal grids, and top and bottom only by vertical
        // ones. Each gap along the scroll direction comes from one side of an item, so the last
        // line takes the edge value instead.
        val calculateLeft = if (row == 0) defaultRight else NO_SPACING
        val calculateRight = if (isLastRow || isLastElement) defaultRight else horizontalPadding
        val calculateTop = if (isFirstColumn) defaultRight else NO_SPACING
        val calculateBottom = if (isLastColumn) defaultRight else verticalPadding

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                // Splits verticalPadding across the spans by linearPosition, the same way the
                // vertical case below splits horizontalPadding.
                rectangle.set(
                    calculateLeft,
                    if (edgeEnabled) (verticalPadding * (numberOfColumns - linearPosition)) / numberOfColumns
                    else (verticalPadding * linearPosition) / numberOfColumns,
                    calculateRight,
                    if (edgeEnabled) (verticalPadding * (linearPosition + 1)) / numberOfColumns
                    else (verticalPadding * (numberOfColumns - (linearPosition + 1))) / numberOfColumns
                )
            }
            RecyclerView.VERTICAL -> {
                // The span-direction padding is split in proportion to the span index. For 3 spans
                // and 30px without edges, spans 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, so
                // each gap is 30. With edges they get 30/10, 20/20 and 10/30.
                rectangle.set(
                    (if (edgeEnabled) (horizontalPadding * (numberOfColumns - row))
                    else (horizontalPadding * row)) / numberOfColumns,
                    calculateTop,
                    if (edgeEnabled) (horizontalPadding * (row + 1)) / numberOfColumns
                    else (horizontalPadding * (numberOfColumns - (row + 1))) / numberOfColumns,
                    calculateBottom
                )
            }
        }
    }
}
