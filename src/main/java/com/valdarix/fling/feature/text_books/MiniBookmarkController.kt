package com.valdarix.fling.feature.text_books

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/**
 * The "continue reading" strip of the main screen: the MiniBookmarkFragment hosted in [sheet],
 * shown over the bottom navigation.
 */
class MiniBookmarkController(
    private val activity: FragmentActivity,
    private val sheet: FragmentContainerView
) {
    var bookId: String? = null
        set(value) {
            field = value
            value?.let { sheet.getFragment<MiniBookmarkFragment>().setBookId(it) }
        }

    fun show() {
        sheet.visibility = View.VISIBLE
    }

    fun hide(animate: Boolean) {
        if (animate) {
            sheet.animate().alpha(0f).withEndAction { sheet.visibility = View.GONE; sheet.alpha = 1f }.start()
        } else {
            sheet.visibility = View.GONE
        }
    }

    /**
     * Keeps the strip just above the bottom navigation, [margin] px from the bottom.
     */
    fun updateBottomOffset(margin: Int) {
        sheet.translationY = -margin.toFloat()
    }
}
