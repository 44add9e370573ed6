package com.valdarix.fling.feature.recommendations_after_book.models

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * A recommended book; subString names the author or category that the reason refers to.
 */
data class RecommendationBook(
    val book: BookWithBookmark,
    val reason: ReasonBook,
    val subString: String? = null
)
