package com.valdarix.fling.feature.text_books

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.valdarix.fling.MainActivity

/**
 * MainActivity's mini bookmark sheet: the MiniBookmarkFragment of the book last read as text,
 * kept above the nav bar.
 */
class MiniBookmarkController(
    activity: MainActivity,
    private val sheet: FragmentContainerView
) {
    var bookId: String? = null
        set(value) {
            field = value
            if (value != null) {
                sheet.getFragment<MiniBookmarkFragment?>()?.setBookId(value)
            }
        }

    fun show() {
        sheet.animate().cancel()
        sheet.alpha = 1f
        sheet.visibility = View.VISIBLE
    }

    fun hide(animate: Boolean) {
        sheet.animate().cancel()
        if (animate && sheet.visibility == View.VISIBLE) {
            sheet.animate().alpha(0f).withEndAction { sheet.visibility = View.GONE }
        } else {
            sheet.visibility = View.GONE
        }
    }

    fun updateBottomOffset(offset: Int) {
        val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
        // Called on every layout pass: only a changed margin is set, or each set would lay out again.
        if (params.bottomMargin != offset) {
            params.bottomMargin = offset
            sheet.layoutParams = params
        }
    }
}
