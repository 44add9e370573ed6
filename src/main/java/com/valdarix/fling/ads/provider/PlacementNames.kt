/*
 * Maps each reward type to placement names: a base name plus "_inter" and "_reward" variants, so
 * Time yields "earn_minutes", "earn_minutes_inter" and "earn_minutes_reward".
 */
package com.valdarix.fling.ads.provider

import com.valdarix.fling.ads.RewardType

internal fun RewardType.toBasePlacementName() = when (this) {
    RewardType.Time -> "earn_minutes"
    RewardType.Image -> "images"
    RewardType.Text -> "text"
    RewardType.Series -> "series"
    RewardType.Offline -> "offline"
    RewardType.Banner -> "banner"
    RewardType.Crystal -> "crystals"
    RewardType.Spin -> "wheel"
}

internal fun RewardType.toInterPlacementName(): String {
    return toBasePlacementName() + "_inter"
}

internal fun RewardType.toRewardPlacementName(): String {
    return toBasePlacementName() + "_reward"
}
