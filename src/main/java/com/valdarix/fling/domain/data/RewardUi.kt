/*
 * Holds a reward's name, its points and whether it was granted.
 */
package com.valdarix.fling.domain.data

data class RewardUi(
    val stringName: String,
    val reward: Int,
    val granted: Boolean
)
