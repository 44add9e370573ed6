package com.valdarix.fling.abtest

import com.valdarix.fling.ads.FlingAdSequence

/**
 * Groups of the time-for-ads test. Default earns as the app does without a group: a rewarded and
 * an interstitial ad for 300 seconds. ColossalTimeBalance earns the same and also gets its balance
 * topped up once when the group is applied.
 */
enum class AdsGroup(val configParamName: String, val monetization: AdsMonetization) {
    Default("control", AdsMonetization("doubleReward", FlingAdSequence.RewardedAndInterstitial, 300L)),
    ColossalTimeBalance(
        "colossal_time_balance",
        AdsMonetization("doubleReward", FlingAdSequence.RewardedAndInterstitial, 300L)
    );

    /**
     * All entries share one experiment name, AbTests.adsAbTestKey, the key the group is read from.
     */
    val testName = "time_earned_v3"

    /** No group overrides a text episode's own lock (the reader falls back to the episode's flag). */
    val isTextEpisodeLocked: Boolean? get() = null

    companion object {
        /**
         * Matches case-sensitively. Any unknown or empty string returns null.
         */
        fun parse(str: String): AdsGroup? {
            return values().firstOrNull { value -> value.configParamName == str }
        }
    }
}
