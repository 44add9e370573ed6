/*
 * Passes a book id to the injected review repository and returns its Flow of the user's review,
 * whose values may be null.
 */
package com.valdarix.fling.ui.review.usecase

import com.valdarix.fling.repository.FlingReviewRepo
import com.valdarix.fling.repository.pdo.ReviewPdo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoadUserReviewUseCase @Inject constructor(
    private val flingReviewRepo: FlingReviewRepo
) {
    fun getReview(bookId: String): Flow<ReviewPdo?> = flingReviewRepo.loadUserReviewForBook(bookId)
}
