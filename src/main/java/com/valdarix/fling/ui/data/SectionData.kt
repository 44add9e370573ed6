package com.valdarix.fling.ui.data

/**
 * An episode row of the images playlist.
 */
data class SectionData(
    val index: Int,
    val title: String,
    val isUnlocked: Boolean,
    val unlockCrystalPrice: Int,
    val isPlaying: Boolean,
    val hasText: Boolean,
    val hasAudio: Boolean
)
