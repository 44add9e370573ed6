package com.valdarix.fling.feature.recommendations_after_book.models

/** Why a book is recommended after the finished one; it picks the title of its page. */
enum class ReasonBook { CATEGORY, AUTHOR, SERIES }
