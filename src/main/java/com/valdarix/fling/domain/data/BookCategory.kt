package com.valdarix.fling.domain.data

/**
 * A category as shown to the user; the title already follows the content level.
 */
data class BookCategory(
    val id: String,
    val title: String,
    val color: String? = null,
    val overlayColor: String? = null,
    val picture: String? = null,
    val isSpecial: Boolean = false
)
