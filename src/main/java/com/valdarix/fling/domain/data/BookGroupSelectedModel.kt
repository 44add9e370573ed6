package com.valdarix.fling.domain.data

/**
 * A book group, and the ids of the categories the user selected.
 */
data class BookGroupSelectedModel(
    val idSelectedCategories: List<String>,
    val bookGroup: BookGroup
)
