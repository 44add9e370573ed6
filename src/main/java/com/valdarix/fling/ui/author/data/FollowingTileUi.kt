package com.valdarix.fling.ui.author.data

import com.google.firebase.Timestamp

/**
 * A followed author or voice actor with the counts shown in the followings list.
 */
data class FollowingTileUi(
    val authorId: String,
    val name: String,
    val picture: String,
    val type: String?,
    val totalBooksCount: Int,
    val setDate: Timestamp?,
    val followed: Boolean,
    val startedBooksCount: Int,
)
