package com.valdarix.fling.ui.data

/**
 * A review tile of the book page.
 */
data class BaseReviewUi(
    val id: String,
    val authorName: String,
    val authorPicture: String,
    val stars: Int,
    val text: String
)
