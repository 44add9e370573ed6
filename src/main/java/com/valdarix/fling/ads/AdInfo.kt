/*
 * Identifies one shown ad, including its format, network, creative ids and optional reward type.
 */
package com.valdarix.fling.ads

data class AdInfo(
    val adId: String,
    val creativeId: String,
    val adReviewCreativeId: String,
    val format: String,
    val network: String,
    val rewardType: RewardType?
)
