/*
 * Shows the review prompt only when no review record exists, meaning a null pdo.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.repository.pdo.ReviewPdo

class ReviewVisibilityHandler(private val model: TextBookViewModel) {
    fun handle(pdo: ReviewPdo?) {
        model.showReview.value = pdo == null
    }
}
