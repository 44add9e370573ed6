package com.valdarix.fling.ui.data

/**
 * What the search screen shows: the books found (isAlternative when they match the query only
 * loosely), a status line while searching, or nothing found.
 */
sealed class SearchResultUi {
    data class Books(val isAlternative: Boolean, val query: String, val result: List<BookTileUi>) : SearchResultUi()
    data class Status(val status: String) : SearchResultUi()
    object None : SearchResultUi()
}
