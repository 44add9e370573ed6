package com.valdarix.fling.domain.manager

/**
 * The player state as screens see it: the book, the episode index (-1 when none), the progress
 * through the episode as a fraction and whether it plays.
 */
data class SimpleState(
    val bookId: String,
    val currentEpisode: Int,
    val episodeProgress: Float,
    val isPlaying: Boolean
)
