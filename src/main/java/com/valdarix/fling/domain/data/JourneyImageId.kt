package com.valdarix.fling.domain.data

/**
 * An illustration of a book: chapter index and the image's index within that chapter.
 */
data class JourneyImageId(
    val bookId: String,
    val chapterIndex: Int,
    val imageIndex: Int
)
