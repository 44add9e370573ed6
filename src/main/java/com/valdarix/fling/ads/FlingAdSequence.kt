/*
 * Each constant lists the ad types shown, in order, for that sequence.
 */
package com.valdarix.fling.ads

enum class FlingAdSequence(vararg val adTypes: FlingAdType) {
    Rewarded(FlingAdType.Rewarded),
    Interstitial(FlingAdType.Interstitial),
    RewardedAndInterstitial(FlingAdType.Rewarded, FlingAdType.Interstitial)
}
