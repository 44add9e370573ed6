package com.valdarix.fling.domain.data

/**
 * A book tag shown like a category; without colours of its own the list picks them.
 */
data class TagModel(
    val title: String,
    val color: String? = null,
    val overlayColor: String? = null
)
