package com.valdarix.fling.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.valdarix.fling.R

/**
 * Root of widget_daily_wheel, the gifts page banner of the daily wheel. While a free spin is
 * available it is shown and its wheel image (wheel_view) spins.
 */
class DailyWheelView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private var anim: ValueAnimator? = null

    fun makeVisible() {
        visibility = View.VISIBLE
    }

    fun makeGone() {
        anim?.cancel()
        anim = null
        visibility = View.GONE
    }

    /**
     * Starts the endless turn of the wheel once; later calls leave the running one.
     */
    fun animateSpinning() {
        if (anim == null) {
            anim = ObjectAnimator.ofFloat(findViewById(R.id.wheel_view), "rotation", 0f, 360f).apply {
                duration = 4000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
    }
}
