package com.valdarix.fling.domain.data

import com.valdarix.fling.repository.pdo.SeriesPdo

/**
 * The series a book belongs to: the ids of its books in reading order and the series type.
 */
data class BookSeries(
    val books: List<String>,
    val type: String
) {
    fun isEmpty() = books.isEmpty()

    companion object {
        /**
         * A book outside any series gets an empty series.
         */
        fun from(series: SeriesPdo?) = BookSeries(series?.books ?: emptyList(), series?.type ?: "")
    }
}
