/*
 * Holds the provider choice, the supported ad sequences and the placement id sets for each ad
 * format. invalidate checks that the number of rewarded and interstitial ids equals the largest
 * count of that type in any single supported sequence.
 */
package com.valdarix.fling.ads

import com.valdarix.fling.ads.provider.AdProviderType

class AdsManagerConfig(
    val adProvider: AdProviderType,

    val supportedAdSequences: List<FlingAdSequence>,

    val rewardedPlacementIds: Set<String>,
    val interstitialPlacementIds: Set<String>,
    val bannerPlacementIds: Set<String>
) {


    /**
     * Built once at construction; Set.plus keeps banner, rewarded and interstitial order and keeps
     * only one copy of an id that appears in more than one set.
     */
    val allAdUnits: List<String> =
        bannerPlacementIds
            .plus(rewardedPlacementIds)
            .plus(interstitialPlacementIds)
            .toList()

    /**
     * first() throws NoSuchElementException when supportedAdSequences is empty. The counts must
     * match exactly, so having extra ids also throws IllegalStateException.
     */
    fun invalidate() {
        // For example, sequences [Rewarded, RewardedAndInterstitial] need exactly one rewarded id
        // and one interstitial id.
        var rewardedCount = supportedAdSequences.first().adTypes.count { it == FlingAdType.Rewarded }
        supportedAdSequences.forEach {
            val count = it.adTypes.count { it == FlingAdType.Rewarded }
            if (count > rewardedCount) {
                rewardedCount = count
            }
        }
        if (rewardedPlacementIds.size != rewardedCount) {
            throw IllegalStateException("Required reworded placements count ${rewardedCount} " +
                    "does not match provided ${rewardedPlacementIds.size}")
        }
        var interstitialCount = supportedAdSequences.first().adTypes.count { it == FlingAdType.Interstitial }
        supportedAdSequences.forEach {
            val count = it.adTypes.count { it == FlingAdType.Interstitial }
            if (count > interstitialCount) {
                interstitialCount = count
            }
        }
        if (interstitialPlacementIds.size != interstitialCount) {
            throw IllegalStateException("Required reworded placements count ${interstitialCount} " +
                    "does not match provided ${interstitialPlacementIds.size}")
        }
    }
}
