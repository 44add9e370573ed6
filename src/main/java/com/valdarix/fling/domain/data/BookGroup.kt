/*
 * Immutable grouping of books with display attributes; only id, type and books have no defaults.
 */
package com.valdarix.fling.domain.data

data class BookGroup(
    val id: String,
    val title: String = "",
    val imageRef: String? = null,
    val type: BookGroupType,
    val color: String? = null,
    val overlayColor: String? = null,
    val books: List<BookWithBookmark>,
    val bgImageRef: String? = null,
    val subtitle: String? = null
)
