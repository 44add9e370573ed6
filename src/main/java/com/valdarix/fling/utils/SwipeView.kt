package com.valdarix.fling.utils

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A panel that reports a horizontal swipe (a fling more sideways than up or down) made over it,
 * its children included, to the listener set with setOnSwipeListener.
 */
class SwipeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var onSwipe: (() -> Unit)? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null || abs(e2.x - e1.x) <= abs(e2.y - e1.y)) return false
            onSwipe?.invoke()
            return true
        }
    })

    fun setOnSwipeListener(listener: () -> Unit) {
        onSwipe = listener
    }

    // Children keep their touches; the detector only watches them go by.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        detector.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
