package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling list placed inside a page of a ViewPager2. While the list can
 * still scroll in the drag's direction, the pager is told not to take the gesture, so the list
 * scrolls and the pager turns its page only once the list reaches its end.
 */
class NestedScrollableForViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - startX
                    val dy = e.y - startY
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        // A vertical drag goes to the scrolling page; a horizontal one stays with
                        // the list while it can move that way (a drag to the left scrolls forward).
                        val horizontal = dx.absoluteValue > dy.absoluteValue
                        val canScroll = child.canScrollHorizontally(if (dx < 0) 1 else -1)
                        parent.requestDisallowInterceptTouchEvent(horizontal && canScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
