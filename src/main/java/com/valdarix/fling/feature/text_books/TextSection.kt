package com.valdarix.fling.feature.text_books

/**
 * One row of a chapter's text: id 1 is the episode number heading (isChapterString), 2 the
 * title (isTitle), body lines count up from 3; chapterIndex is the chapter it belongs to.
 */
data class TextSection(
    val id: Int,
    val text: String,
    val isTitle: Boolean,
    val isChapterString: Boolean,
    val chapterIndex: Int
)
