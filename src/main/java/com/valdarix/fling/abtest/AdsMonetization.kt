package com.valdarix.fling.abtest

import com.valdarix.fling.ads.FlingAdSequence

/**
 * How an ads group earns listening time: the ads shown for one reward, the seconds it gives, and
 * the ad type name reported to analytics.
 */
data class AdsMonetization(
    val adType: String,
    val adSequence: FlingAdSequence,
    val timeSecondsForReward: Long
)
