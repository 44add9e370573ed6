package com.valdarix.fling.domain.data

/**
 * A category as shown to the user; the title already follows the content level.
 */
data class BookCategory(
    val id: String,
    val title: String,
    val color: String? = null,
    val overlayColor: String? = null,
    val picture: String? = null
) {
    /** The personal "special for you" category, kept after the others. */
    val isSpecial: Boolean
        get() = id == "special_for_you"
}
