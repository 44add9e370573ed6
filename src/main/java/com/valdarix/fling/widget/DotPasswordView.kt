package com.valdarix.fling.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The row of PIN dots on the parent-mode keypad: one dot fills per digit typed, up to the four
 * digits of a PIN. incorrectPassword() shows the typed dots in red and shakes the row; the red
 * stays until the dots change.
 */
class DotPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var enabledDots = 0
    private var incorrect = false

    fun addDotEnable() {
        if (enabledDots < DOTS) enabledDots++
        incorrect = false
        invalidate()
    }

    fun removeDotEnable() {
        if (enabledDots > 0) enabledDots--
        incorrect = false
        invalidate()
    }

    fun clearDots() {
        enabledDots = 0
        incorrect = false
        invalidate()
    }

    fun incorrectPassword() {
        incorrect = true
        invalidate()
        ObjectAnimator.ofFloat(
            this, "translationX", 0f, 12 * density, -12 * density, 8 * density, -8 * density, 0f
        ).setDuration(400).start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (DOTS * RADIUS_DP * 2 + (DOTS - 1) * GAP_DP) * density
        val h = RADIUS_DP * 2 * density
        setMeasuredDimension(
            resolveSize(w.toInt(), widthMeasureSpec), resolveSize(h.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = RADIUS_DP * density
        val step = (RADIUS_DP * 2 + GAP_DP) * density
        val start = (width - (DOTS * RADIUS_DP * 2 + (DOTS - 1) * GAP_DP) * density) / 2 + r
        for (i in 0 until DOTS) {
            paint.color = when {
                i >= enabledDots -> Color.rgb(0xD8, 0xD3, 0xE8)
                incorrect -> Color.rgb(0xE5, 0x39, 0x35)
                else -> Color.rgb(0x7E, 0x57, 0xC2)
            }
            canvas.drawCircle(start + i * step, height / 2f, r, paint)
        }
    }

    private companion object {
        const val DOTS = 4
        const val RADIUS_DP = 8f
        const val GAP_DP = 16f
    }
}
