/*
 * Shows a reward in minutes and wiggles itself with a repeating rotation animation while attached
 * to a window. The reward text view is found by tag after inflation, and setReward converts
 * seconds to whole minutes for it. Attaching starts an animation only if none is held; detaching
 * cancels it and clears the field, so each reattachment builds and starts a new one.
 */
package com.valdarix.fling.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.valdarix.fling.R

class TimeForAdsView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    private var anim: Animator? = null
    private lateinit var rewardTextView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        rewardTextView = findViewWithTag("furry_time_for_ads_text")
    }

    fun setReward(seconds: Long) {
        // Integer division drops leftover seconds, so 150 becomes 2.
        rewardTextView.text = context.getString(R.string.text_plus_minutes, seconds / 60)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The null check prevents starting a second animation while one is still held.
        if (anim == null) {
            anim = buildAnimation()
            anim?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling here stops the infinite repeat, and clearing the field lets the next attach
        // build a fresh animation.
        anim?.cancel()
        anim = null
    }

    private fun buildAnimation(): Animator {
        return AnimatorSet().apply {
            // Rotates this view itself between -5 and 5 degrees and back to 0, after the start
            // delay.
            playTogether(
                ObjectAnimator.ofFloat(
                    this@TimeForAdsView, "rotation",
                    0f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, 0f
                ).apply {
                    duration = 200
                    startDelay = 5000
                }
            )
            duration = 5500

            // Here anim is the child animation, shadowing the field; the cast holds because the
            // only child added is an ObjectAnimator, and INFINITE repeats keep it going until the
            // set is cancelled.
            for (anim in childAnimations) {
                (anim as ObjectAnimator).also { objAnim ->
                    objAnim.repeatCount = ValueAnimator.INFINITE
                    // RESTART replays each cycle from the first value instead of reversing it.
                    objAnim.repeatMode = ValueAnimator.RESTART
                    objAnim.interpolator = AccelerateInterpolator()
                }
            }
        }
    }

}
