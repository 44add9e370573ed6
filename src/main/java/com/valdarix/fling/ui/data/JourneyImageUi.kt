package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.JourneyImageId

/**
 * An illustration as shown; a locked one is unlocked for unlockCrystalPrice crystals.
 */
data class JourneyImageUi(
    val id: JourneyImageId,
    val title: String,
    val imageRef: String,
    val isLocked: Boolean,
    val unlockCrystalPrice: Int
)
