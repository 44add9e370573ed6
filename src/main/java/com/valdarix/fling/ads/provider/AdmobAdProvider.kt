package com.valdarix.fling.ads.provider

import com.valdarix.fling.ads.RewardType
import com.google.android.gms.ads.AdFormat

/**
 * Null reward type is checked first and yields "unknown"; other formats fall back to "admob".
 */
internal fun RewardType?.toPlacementName(adFormat: AdFormat) = when {
    this == null -> "unknown"
    adFormat == AdFormat.INTERSTITIAL -> toInterPlacementName()
    adFormat == AdFormat.REWARDED -> toRewardPlacementName()
    else -> "admob"
}
