package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.SectionFlingSeries

/**
 * A fling series episode as shown: its cover, sections and whether it is playing. A locked
 * episode is unlocked for unlockCrystalPrice crystals.
 */
data class FlingSeriesUi(
    val index: Int,
    val coverTitle: String,
    val coverBgUri: String,
    val isLocked: Boolean,
    val unlockCrystalPrice: Int,
    val listSections: List<SectionFlingSeries>,
    val isPlaying: Boolean = false
)
