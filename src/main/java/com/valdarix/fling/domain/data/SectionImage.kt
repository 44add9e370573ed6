package com.valdarix.fling.domain.data

/**
 * lockLevel is the crystal price of unlocking the picture.
 */
data class SectionImage(
    val picture: String,
    val text: String,
    val isLocked: Boolean,
    val lockLevel: Int
)
