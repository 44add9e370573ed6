package com.valdarix.fling.ui.book.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and last covers so that each cover of the row can stand in the middle of a
 * window of windowWidth.
 */
class HeaderItemDecoration(private val windowWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: view.measuredWidth
        val side = ((windowWidth - itemWidth) / 2).coerceAtLeast(0)
        if (position == 0) outRect.left = side
        if (position == last) outRect.right = side
    }
}
