package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * users/{uid}/following/{authorId}: the id is the author's; unfollowing keeps the document with
 * followed false.
 */
@IgnoreExtraProperties
data class FollowingPdo(
    val id: String = "",
    val setDate: Timestamp? = null,
    val followed: Boolean = false,
)
