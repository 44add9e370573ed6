package com.valdarix.fling.domain.data

/**
 * A row of the onboarding spiciness picker; count is the level and the number of fires shown.
 */
data class SpicyLevelGroup(
    val count: Int,
    val title: String,
    val startColor: String?,
    val endColor: String?
)
