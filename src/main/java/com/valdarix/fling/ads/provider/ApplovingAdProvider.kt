package com.valdarix.fling.ads.provider

import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.valdarix.fling.ads.RewardType

/**
 * Shows under a reward-specific placement, e.g. RewardType.Time uses "earn_minutes_inter".
 */
private fun MaxInterstitialAd.showAd(rewardType: RewardType) {
    val placement = rewardType.toInterPlacementName()
    showAd(placement)
}

private fun MaxRewardedAd.showAd(rewardType: RewardType) {
    val placement = rewardType.toRewardPlacementName()
    showAd(placement)
}
