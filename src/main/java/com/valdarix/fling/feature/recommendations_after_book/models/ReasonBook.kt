package com.valdarix.fling.feature.recommendations_after_book.models

/**
 * Why a book is recommended after the one just finished: the next book of its series, one of
 * the same author or one of the same category or collection.
 */
enum class ReasonBook { SERIES, AUTHOR, CATEGORY }
