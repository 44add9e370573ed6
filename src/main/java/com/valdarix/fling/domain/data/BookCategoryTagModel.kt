package com.valdarix.fling.domain.data

/**
 * An entry of a book's topic list: a category, or else a plain tag.
 */
data class BookCategoryTagModel(
    val bookCategory: BookCategory? = null,
    val tags: TagModel? = null
)
