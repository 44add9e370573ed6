package com.valdarix.fling.feature.discover

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * An author or voice actor on the Discover tabs with the books of theirs not yet started.
 */
data class AuthorBooksGroup(
    val id: String,
    val name: String,
    val picture: String,
    val isText: Boolean,
    val priority: Int,
    val followed: Boolean,
    val books: List<BookWithBookmark>,
)
