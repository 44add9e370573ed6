/*
 * Immutable snapshot of one book's current chapter, chapter progress and started state.
 */
package com.valdarix.fling.domain.usecase

data class EpisodeProgress(
    val bookId: String,
    val chapterIndex: Int,
    val chapterProgress: Int,
    val isStarted: Boolean,
)
