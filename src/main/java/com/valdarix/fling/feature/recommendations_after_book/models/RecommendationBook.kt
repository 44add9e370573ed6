package com.valdarix.fling.feature.recommendations_after_book.models

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * A recommended book with its reason; subString is the category title or author name shown in
 * the page title (none for the next book of a series).
 */
class RecommendationBook(
    val book: BookWithBookmark,
    reasonBook: ReasonBook,
    val subString: String? = null,
) {
    val reason = reasonBook
}
