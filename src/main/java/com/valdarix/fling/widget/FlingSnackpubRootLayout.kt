/*
 * A ConstraintLayout that paints a tail drawable on its bottom edge after its own drawing and
 * tints the tail with the same list as its background. setTailOffset moves the tail sideways from
 * the centre and redraws.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdarix.fling.R

class FlingSnackpubRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val tailDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.bg_snackpub_tail)
    }
    private var tailXOffset: Int = 0

    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(tint)
        // Keeps the tail's colour matched to the background tint.
        tailDrawable.setTintList(tint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTail(canvas)
    }

    private fun drawTail(canvas: Canvas) {
        // For example, a width of 300, a tail 20 wide and an offset of 10 give left = 150; the
        // tail's bottom sits flush with the view's bottom.
        val left = (width - tailDrawable.intrinsicWidth) / 2 + tailXOffset
        val top = height - tailDrawable.intrinsicHeight
        tailDrawable.setBounds(left, top, left + tailDrawable.intrinsicWidth, top + tailDrawable.intrinsicHeight)
        tailDrawable.draw(canvas)
    }

    fun setTailOffset(offset: Int) {
        tailXOffset = offset
        invalidate()
    }
}
