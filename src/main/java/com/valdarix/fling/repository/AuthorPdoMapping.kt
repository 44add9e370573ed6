/*
 * Maps an author document to the domain and discover-screen models.
 */
package com.valdarix.fling.repository

import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.repository.pdo.AuthorPdo

internal fun AuthorPdo.toBookAuthor() = Author(id = id, name = name, picture = picture, type = type, books = books)

/**
 * A missing priority becomes 0. isText is true only for type exactly "text", so "audio" or ""
 * gives false.
 */
internal fun AuthorPdo.toAuthorBooksGroup(books: List<BookWithBookmark>, followed: Boolean) = AuthorBooksGroup(
    id = id,
    name = name,
    picture = picture,
    isText = type == "text",
    priority = priority ?: 0,
    followed = followed,
    books = books,
)
