package com.valdarix.fling.domain.data

/**
 * lockLevel is the crystal price of unlocking the image.
 */
data class JourneyImageModel(
    val id: JourneyImageId,
    val label: String,
    val bgUri: String,
    val isFree: Boolean,
    val lockLevel: Int
)
