package com.valdarix.fling.feature.text_books

/**
 * A divider row before a chapter's text; chapterIndex is null before the next-book block.
 */
data class ChapterSeparator(
    val id: Int,
    val chapterIndex: Int?
)
