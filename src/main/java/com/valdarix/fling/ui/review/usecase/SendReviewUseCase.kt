/*
 * Forwards book id, rating, name and review text unchanged to the repository's setReview, with no
 * check of the rating here.
 */
package com.valdarix.fling.ui.review.usecase

import com.valdarix.fling.repository.FlingReviewRepo
import javax.inject.Inject

class SendReviewUseCase @Inject constructor(
    private val flingReviewRepo: FlingReviewRepo
) {

    fun saveReview(bookId: String, rating: Int, name: String, reviewText: String) {
        flingReviewRepo.setReview(bookId, rating, name, reviewText)
    }

}
