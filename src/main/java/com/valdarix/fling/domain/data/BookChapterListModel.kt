/*
 * Wraps a book's chapter list so it can be passed as one value.
 */
package com.valdarix.fling.domain.data

data class BookChapterListModel(
    val list: List<BookChapterModel>
)
