package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * A review of books/{bookId}/reviews and users/{uid}/reviews. Every parameter has a default so
 * Firestore can build it; the id of a user's review is the book id.
 */
@IgnoreExtraProperties
data class ReviewPdo(
    val id: String = "",
    val author: ReviewAuthorPdo = ReviewAuthorPdo(),
    val bookId: String = "",
    val date: Timestamp = Timestamp.now(),
    val likes: Int = 0,
    val dislikes: Int = 0,
    val featured: Boolean = false,
    val order: Int = 0,
    val stars: Int = 0,
    val text: String = "",
    val moderatedStatus: String? = null,
)
