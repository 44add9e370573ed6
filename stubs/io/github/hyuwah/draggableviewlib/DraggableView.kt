// Stand-in for hyuwah DraggableView (io.github.hyuwah:draggableview, not served): wraps a view so that the
// user can drag it around its parent; a tap without a drag still clicks it. show/hide toggle its visibility.
package io.github.hyuwah.draggableviewlib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class DraggableView<T : View> private constructor(val view: T) {

    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        setUpDrag()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpDrag() {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downX = v.x
                    downY = v.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragging = true
                    if (dragging) moveTo(v, downX + dx, downY + dy)
                }
                MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
            }
            true
        }
    }

    /** Keeps the view inside its parent. */
    private fun moveTo(v: View, x: Float, y: Float) {
        val parent = v.parent as? View
        val maxX = ((parent?.width ?: 0) - v.width).toFloat().coerceAtLeast(0f)
        val maxY = ((parent?.height ?: 0) - v.height).toFloat().coerceAtLeast(0f)
        v.x = if (parent == null) x else x.coerceIn(0f, maxX)
        v.y = if (parent == null) y else y.coerceIn(0f, maxY)
    }

    fun show() {
        view.visibility = View.VISIBLE
    }

    fun hide() {
        view.visibility = View.GONE
    }

    /**
     * Unlike the library's builder, this one takes no sticky mode, animation or drag listener, so
     * the view never docks to an edge and its moves are reported to no one.
     */
    class Builder<T : View>(private val view: T) {
        fun build(): DraggableView<T> = DraggableView(view)
    }
}
