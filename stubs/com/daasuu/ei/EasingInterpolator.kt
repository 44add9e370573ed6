// Stand-in for EasingInterpolator (com.daasuu:EasingInterpolator, not served): the easing curves the app uses.
package com.daasuu.ei

import android.view.animation.Interpolator

enum class Ease { LINEAR, BACK_OUT, BOUNCE_OUT }

class EasingInterpolator(val ease: Ease) : Interpolator {

    override fun getInterpolation(input: Float): Float = when (ease) {
        Ease.LINEAR -> input
        Ease.BACK_OUT -> backOut(input)
        Ease.BOUNCE_OUT -> bounceOut(input)
    }

    /** Overshoots the end a little, then settles on it. */
    private fun backOut(t: Float): Float {
        val s = 1.70158f
        val u = t - 1f
        return u * u * ((s + 1f) * u + s) + 1f
    }

    /** Reaches the end, then bounces on it with ever smaller bounces. */
    private fun bounceOut(t: Float): Float = when {
        t < 1f / 2.75f -> 7.5625f * t * t
        t < 2f / 2.75f -> (t - 1.5f / 2.75f).let { 7.5625f * it * it + 0.75f }
        t < 2.5f / 2.75f -> (t - 2.25f / 2.75f).let { 7.5625f * it * it + 0.9375f }
        else -> (t - 2.625f / 2.75f).let { 7.5625f * it * it + 0.984375f }
    }
}
