package com.valdarix.fling.domain.usecase

/**
 * The next book of a series; position is 1-based.
 */
data class BookSeriesUi(
    val bookId: String,
    val bookTitle: String,
    val position: Int
)
