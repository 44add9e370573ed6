/*
 * Names the two chapter navigation buttons, next and previous, as enum constants.
 */
package com.valdarix.fling.feature.text_books

enum class ChapterButton { NEXT_CHAPTER_BUTTON, PREV_CHAPTER_BUTTON }
