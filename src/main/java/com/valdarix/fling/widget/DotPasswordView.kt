package com.valdarix.fling.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.valdarix.fling.R

/**
 * A row of numberOfDots password dots: as many are filled (dotEnableBackground) as digits have
 * been entered, the rest are empty (dotDisableBackground). A wrong password shakes the row.
 */
class DotPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val numberOfDots: Int
    private val dotRadius: Int
    private val dotMargin: Int
    private val dotScale: Float
    private val enableDot: Drawable
    private val disableDot: Drawable
    private var enabledCount = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordDotViewStyle, defStyleAttr, 0)
        val density = resources.displayMetrics.density
        numberOfDots = ta.getInt(R.styleable.PasswordDotViewStyle_numberOfDots, 4)
        dotRadius = ta.getDimensionPixelSize(R.styleable.PasswordDotViewStyle_dotRadius, (8 * density).toInt())
        dotMargin = ta.getDimensionPixelSize(R.styleable.PasswordDotViewStyle_dotMargin, (16 * density).toInt())
        dotScale = ta.getFloat(R.styleable.PasswordDotViewStyle_dotScale, 1f)
        enableDot = ta.getDrawable(R.styleable.PasswordDotViewStyle_dotEnableBackground) ?: oval(0xFFE91E63.toInt())
        disableDot = ta.getDrawable(R.styleable.PasswordDotViewStyle_dotDisableBackground) ?: oval(0xFF9E9E9E.toInt())
        ta.recycle()
    }

    private fun oval(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    fun addDotEnable() {
        if (enabledCount < numberOfDots) {
            enabledCount++
            invalidate()
        }
    }

    fun removeDotEnable() {
        if (enabledCount > 0) {
            enabledCount--
            invalidate()
        }
    }

    fun clearDots() {
        enabledCount = 0
        invalidate()
    }

    fun incorrectPassword() {
        val shift = dotRadius.toFloat()
        ObjectAnimator.ofFloat(this, "translationX", 0f, -shift, shift, -shift, shift, 0f).apply {
            duration = 300
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val big = (dotRadius * dotScale).toInt()
        val width = numberOfDots * 2 * big + (numberOfDots - 1).coerceAtLeast(0) * dotMargin
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(2 * big + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val big = (dotRadius * dotScale).toInt()
        val cy = height / 2
        for (i in 0 until numberOfDots) {
            val cx = paddingLeft + big + i * (2 * big + dotMargin)
            // An entered digit's dot is drawn at dotScale times the radius of an empty one.
            val (dot, r) = if (i < enabledCount) enableDot to big else disableDot to dotRadius
            dot.setBounds(cx - r, cy - r, cx + r, cy + r)
            dot.draw(canvas)
        }
    }
}
