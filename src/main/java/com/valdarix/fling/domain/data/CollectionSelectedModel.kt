package com.valdarix.fling.domain.data

import com.valdarix.fling.repository.pdo.CollectionWithBooks

/**
 * The collections with their books, and the ids of those the user selected.
 */
data class CollectionSelectedModel(
    val idSelectedCategories: List<String>,
    val categories: List<CollectionWithBooks>
)
