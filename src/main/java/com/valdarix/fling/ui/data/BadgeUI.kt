package com.valdarix.fling.ui.data

import android.widget.TextView

/**
 * A badge of a book tile; isVisibleText says whether it keeps its text or shows only its icon.
 */
data class BadgeUI(
    val view: TextView?,
    val isVisible: Boolean,
    val text: String,
    val isVisibleText: Boolean = true
)
