package com.valdarix.fling.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets for a linear list: [spacing] between neighbouring items, and an outer margin before the
 * first and after the last item along the scroll axis, [horizontalMargin] for a horizontal list
 * and [verticalMargin] for a vertical one.
 */
class MarginItemDecoration(
    private val horizontalMargin: Int,
    private val verticalMargin: Int,
    private val spacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val edge = if (horizontal) horizontalMargin else verticalMargin
        val before = if (position == 0) edge else spacing
        val after = if (position == state.itemCount - 1) edge else 0
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
