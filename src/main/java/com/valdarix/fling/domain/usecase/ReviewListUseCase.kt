package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.Review
import com.valdarix.fling.repository.FlingReviewRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case to collect the reviews of the book.
 */

class ReviewListUseCase @Inject constructor(
    private val flingReviewRepo: FlingReviewRepo
) {
    /**
     * Passes straight through to the repository; no filtering or sorting happens here.
     */
    fun loadReviewList(bookId: String): Flow<List<Review>> =
        flingReviewRepo.loadBookReviews(bookId)

}
