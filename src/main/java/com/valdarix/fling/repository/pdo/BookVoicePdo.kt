/*
 * Pairs a chapter list with a type string; both default empty.
 */
package com.valdarix.fling.repository.pdo

class BookVoicePdo (
    val chapters: List<BookChapterPdo> = emptyList(),
    val type: String=""
)
