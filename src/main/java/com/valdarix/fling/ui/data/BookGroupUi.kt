package com.valdarix.fling.ui.data

/**
 * A category or collection screen: its title, picture and book tiles.
 */
data class BookGroupUi(
    val id: String,
    val title: String,
    val imageRef: String?,
    val bookTileList: List<BookTileUi>
)
