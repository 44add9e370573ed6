package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * The writer of a review: the user id, and name and picture when given.
 */
@IgnoreExtraProperties
data class ReviewAuthorPdo(
    val id: String = "",
    val name: String? = null,
    val picture: String? = null,
)
