package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * An author ("text") or voice actor ("audio") of the authors collection, with the ids of their
 * books. Authors without a positive priority are not featured.
 */
@IgnoreExtraProperties
data class AuthorPdo(
    val id: String = "",
    val name: String = "",
    val picture: String = "",
    val type: String = "",
    val priority: Int? = null,
    val totalBookCount: Int? = null,
    val books: List<String> = emptyList(),
)
