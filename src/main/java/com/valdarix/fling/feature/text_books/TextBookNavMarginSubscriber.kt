/*
 * Adjusts the tab bar's bottom margin when journey visibility changes: zero while the journey is
 * shown, otherwise the nav_view_margin_bottom dimension in pixels.
 */
package com.valdarix.fling.feature.text_books

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentTextBookBinding

private class TextBookNavMarginSubscriber(
    private val binding: FragmentTextBookBinding, private val fragment: TextBookFragment
) : (Boolean) -> Unit {
    override fun invoke(isJourneyVisible: Boolean) {
        // The cast assumes textTabbar's parent is a ConstraintLayout, else it throws
        // ClassCastException.
        val tabLayoutParams =
            binding.textTabbar.layoutParams as ConstraintLayout.LayoutParams
        if (isJourneyVisible)
            tabLayoutParams.setMargins(0, 0, 0, 0)
        else tabLayoutParams.setMargins(
            0,
            0, 0, fragment.resources.getDimensionPixelSize(R.dimen.nav_view_margin_bottom)
        )
    }
}
