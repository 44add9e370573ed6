package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.EpisodeId

/**
 * An episode row of the book page and playlist. canUnlock says whether crystals can unlock it.
 */
data class BaseEpisodeUi(
    val id: EpisodeId,
    val index: Int,
    val title: String,
    val contentUri: String,
    val contentTextUri: String,
    val durationSec: Long,
    val isLocked: Boolean,
    val isLockedByPremium: Boolean,
    val canUnlock: Boolean,
    val unlockCrystalPrice: Int
)
