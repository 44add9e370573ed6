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
 * The draggable wheel overlay of MainActivity. While attached, its wheel image (furry_image)
 * turns round without end.
 */
class FurryWheelView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private var anim: ValueAnimator? = null
    private lateinit var wheelImage: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        wheelImage = findViewById(R.id.furry_image)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (anim == null) {
            anim = ObjectAnimator.ofFloat(wheelImage, "rotation", 0f, 360f).apply {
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
