package com.valdarix.fling.domain.data

import com.valdarix.fling.repository.pdo.BookChapterPdo

/**
 * A chapter of a book with its place and lock state. lockLevel is the crystal price of unlocking
 * it; -1 means it cannot be bought with crystals.
 */
data class BookChapterModel(
    val pdo: BookChapterPdo,
    val displayId: EpisodeId,
    val zeroBasedIndex: Int,
    val isActive: Boolean,
    val isPlaying: Boolean,
    val isLocked: Boolean,
    val isLockedByPremium: Boolean,
    val lockLevel: Int
) {
    val id: EpisodeId
        get() = displayId
    val title: String
        get() = pdo.title.orEmpty()
    val contentUri: String
        get() = pdo.content.orEmpty()
    val contentTextUri: String
        get() = pdo.content_text.orEmpty()
    val durationSec: Long
        get() = pdo.duration
}
