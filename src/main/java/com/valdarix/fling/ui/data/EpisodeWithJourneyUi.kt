package com.valdarix.fling.ui.data

import com.valdarix.fling.FlingParams

/**
 * An episode with its illustrations; a locked episode is unlocked for unlockCrystalPrice crystals.
 */
data class EpisodeWithJourneyUi(
    val title: String,
    val isUnlocked: Boolean,
    val episodeIndex: Int,
    val images: List<JourneyImageUi>,
    val unlockCrystalPrice: Int = FlingParams.chapterUnlockPriceCrystals
)
