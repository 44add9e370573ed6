package com.valdarix.fling.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valdarix.fling.R
import com.valdarix.fling.databinding.WidgetSnackpubBinding

/**
 * Title, subtitle and close icon always share one colour, so each scheme only has to pick a text
 * colour and a background colour.
 */
private fun WidgetSnackpubBinding.setColorScheme(colorScheme: FlingSnackpub.ColorScheme) {
    val resources = root.resources
    val textColor = when (colorScheme) {
        FlingSnackpub.ColorScheme.White -> resources.getColor(R.color.illustrated_stories_pink)
        FlingSnackpub.ColorScheme.Purple -> resources.getColor(R.color.fling_pinkish)
    }
    title.setTextColor(textColor)
    subtitle.setTextColor(textColor)
    closeButton.imageTintList = ColorStateList.valueOf(textColor)

    val bgColor = when (colorScheme) {
        FlingSnackpub.ColorScheme.White -> Color.WHITE
        FlingSnackpub.ColorScheme.Purple -> resources.getColor(R.color.dark_violet)
    }
    root.backgroundTintList = ColorStateList.valueOf(bgColor)
    root.setBackgroundResource(R.drawable.bg_snackpub)
}

/**
 * Prefers the nearest CoordinatorLayout, then the window content frame; a null view returns null
 * after a single pass.
 */
private fun findSuitableParent(view: View?): ViewGroup? {
    var fallback: ViewGroup? = null
    var v = view
    do {
        if (v is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return v
        } else if (v is FrameLayout) {
            if (v.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return v
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = v
            }
        }

        if (v != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = v.parent
            // A non-View parent, such as the view root, ends the walk.
            v = if (parent is View) parent else null
        }
    } while (v != null)
    return fallback
}
