@file:JvmName("BaseReviewUiKt")

package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * The book's top reviews; a missing author name shows as "Anonymous", as in the review list.
 */
fun BookWithBookmark.getReviewsUi() = topReviews.map {
    BaseReviewUi(it.id, it.author.name ?: "Anonymous", it.author.picture ?: "", it.stars, it.text)
}
