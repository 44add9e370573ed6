package com.valdarix.fling.utils

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

private const val CLICK_DEBOUNCE_MS = 500L

/**
 * A click that comes less than half a second after the last one taken by this listener is
 * dropped, so a double tap does not run the action twice.
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt >= CLICK_DEBOUNCE_MS) {
            lastClickAt = now
            listener.onClick(view)
        }
    }
}

@JvmName("setDebouncedClickListenerOn")
fun setDebouncedClickListener(view: View, listener: View.OnClickListener) =
    view.setDebouncedClickListener(listener)

/**
 * Makes a hidden view visible by fading it in; a view already shown is left as it is.
 */
fun View.showWithAlpha(duration: Long = 300L) {
    if (visibility == View.VISIBLE) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/**
 * True when the view is shown and some part of it lies within the window.
 */
fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/**
 * True when the laid-out text is cut with an ellipsis; false before the first layout.
 */
fun TextView.isEllipsized(): Boolean {
    val textLayout = layout ?: return false
    return (0 until textLayout.lineCount).any { textLayout.getEllipsisCount(it) > 0 }
}

@JvmName("isEllipsizedText")
fun isEllipsized(textView: TextView): Boolean = textView.isEllipsized()

/**
 * How many lines of the laid-out text end at or above [bottom]. getLineForVertical gives the
 * zero-based index of the line that [bottom] falls on, so that line counts only when it ends
 * there: with 50 px lines, 300 gives 6 and 320 gives 6; a text that ends above [bottom] counts all
 * its lines.
 */
fun Layout.linesEndingWithin(bottom: Int): Int {
    val last = getLineForVertical(bottom)
    return if (getLineBottom(last) <= bottom) last + 1 else last
}

/**
 * Sets the text struck through, as for a price before the discount.
 */
fun TextView.setStrikeText(value: String) {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    text = value
}

@JvmName("setStrikeTextOn")
fun setStrikeText(textView: TextView, value: String) = textView.setStrikeText(value)

/**
 * Calls [onUserScroll] each time the user starts dragging the list.
 */
fun RecyclerView.addScrollListener(onUserScroll: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onUserScroll()
        }
    })
}
