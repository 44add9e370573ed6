/*
 * Maps a category onto a book group of a chosen type.
 */
@file:JvmName("BookGroupKt")

package com.valdarix.fling.domain.data

/**
 * The category's picture becomes imageRef, bgImageRef and subtitle stay null, and books default to
 * an empty list.
 */
fun BookCategory.toBookGroup(bookGroupType: BookGroupType, books: List<BookWithBookmark> = emptyList()) = BookGroup(
    id = id,
    title = title,
    imageRef = picture,
    type = bookGroupType,
    color = color,
    overlayColor = overlayColor,
    books = books
)
