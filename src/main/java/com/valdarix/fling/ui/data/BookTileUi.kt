package com.valdarix.fling.ui.data

/**
 * A book tile of the book lists. mainTag is the topic shown on the tile; series is null for a
 * book outside a series.
 */
data class BookTileUi(
    val bookId: String,
    val title: String,
    val imageRef: String?,
    val mainTag: String?,
    val rating: Float,
    val viewCount: Int,
    val spiceLevel: Int,
    val isPremium: Boolean,
    val isLiked: Boolean,
    val isBookNew: Boolean,
    val isIllustrated: Boolean,
    val isFlingSeries: Boolean,
    val series: SeriesTagUi?,
    private val started: Boolean = false,
) {
    fun isStarted() = started
}
