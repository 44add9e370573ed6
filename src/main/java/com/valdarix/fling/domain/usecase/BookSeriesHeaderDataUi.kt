package com.valdarix.fling.domain.usecase

/**
 * The book page header: the books of the series with the open one at activeBookIndex.
 */
data class BookSeriesHeaderDataUi(
    val bookId: String,
    val activeBookIndex: Int,
    val type: String,
    val booksInSeries: List<BookSeriesPreviewUi>
)
