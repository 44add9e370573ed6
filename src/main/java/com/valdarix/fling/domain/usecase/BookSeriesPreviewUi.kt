package com.valdarix.fling.domain.usecase

import com.valdarix.fling.ui.data.SeriesTagUi

/**
 * A cover in the series header; seriesTag is null for a book outside a series of two or more.
 */
data class BookSeriesPreviewUi(
    val bookId: String,
    val pictureRef: String?,
    val seriesTag: SeriesTagUi?
)
