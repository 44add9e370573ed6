package com.valdarix.fling.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object BookCoverUtils {
    /**
     * Background behind a cover: the cover colour ("#RRGGBB" or "#AARRGGBB") fading out to
     * transparent from the bottom up.
     */
    fun getCoverGradient(color: String): Drawable {
        val parsed = Color.parseColor(color)
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(parsed, Color.TRANSPARENT)
        )
    }
}
