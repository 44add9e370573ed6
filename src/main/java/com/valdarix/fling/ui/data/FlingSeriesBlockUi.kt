package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.BookGroup

/**
 * The home fling series block; the banner above it shows while isShowBanner is true.
 */
data class FlingSeriesBlockUi(
    val isShowBanner: Boolean,
    val bookGroup: BookGroup
)
