package com.valdarix.fling.domain.data

/**
 * A section of a fling series episode; section 0 is the cover.
 */
data class SectionSeriesId(
    val bookId: String,
    val chapterIndex: Int,
    val sectionIndex: Int
)
