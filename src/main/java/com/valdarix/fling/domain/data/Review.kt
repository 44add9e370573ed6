package com.valdarix.fling.domain.data

import com.google.firebase.Timestamp

/**
 * A book review with its author's name and picture.
 */
data class Review(
    val id: String,
    val authorName: String,
    val authorPicture: String,
    val bookId: String,
    val date: Timestamp,
    val dislikes: Int,
    val featured: Boolean,
    val likes: Int,
    val order: Int,
    val stars: Int,
    val text: String
)
