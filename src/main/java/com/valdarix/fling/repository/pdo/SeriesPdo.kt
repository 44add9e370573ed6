package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * The series a book belongs to: its kind and the ids of its books in reading order.
 */
@IgnoreExtraProperties
data class SeriesPdo(
    val type: String = "",
    val books: List<String> = emptyList(),
)
