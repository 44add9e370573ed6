package com.valdarix.fling.ui.data

/**
 * The home premium block; the offer shows only while premium is not purchased.
 */
data class PremiumBlockUi(
    val isPurchased: Boolean,
    val books: List<BookTileUi>
)
