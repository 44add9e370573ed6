/*
 * Plays one ad request's sequence of ads one at a time and grants its reward at most once. A
 * counter of shown ads moves through the sequence, and ad callbacks drive the flow: a hidden ad
 * starts the next ad until every ad has been shown. The reward is granted only after the last ad,
 * and a failure is passed to the request.
 */
package com.valdarix.fling.ads

import android.util.Log
import com.valdarix.fling.ads.provider.AdProvider

class AdContext(
    private val adProvider: AdProvider,
    val request: AdRequest
) {

    private val TAG = "AdContext"
    /**
     * Counts ads started, not finished, because it is incremented right after showAd.
     */
    private var adsShown: Int = 0
    private var onRewardWasCalled: Boolean = false

    fun showNextAd(): Boolean {
        Log.d(TAG, "showNextAd: ${requestFullfilled()}")
        if (!requestFullfilled()) {
            // For types [X, Y, X] with adsShown = 2, the prefix [X, Y] holds one X, so 1 is passed
            // as the index.
            val showingAdIndex = request.adSequence.adTypes.take(adsShown)
            val adType = request.adSequence.adTypes[adsShown]
            // number of ads of the same type already shown in this sequence
            val sameAdsShown = showingAdIndex.count { it == adType }
            adProvider.showAd(adType, sameAdsShown, request.rewardType)
            adsShown++
            return true
        } else {
            Log.e(TAG, "Trying to show next ad for fulfilled ad context with request: ${request}")
            return false
        }
    }

    fun description(): String {
        return "request = [${request.description()}], shown = $adsShown, full = ${requestFullfilled()}"
    }

    fun onRewardAdHidden(index: Int) {
        Log.d(TAG, "onRewardAdHidden: $index ${requestFullfilled()}")
        showNextAd()
    }

    /**
     * Pays out only if this rewarded ad was the last one in the sequence; an earlier rewarded ad
     * is only watched.
     */
    fun onRewardAdRewarded(index: Int) {
        Log.d(TAG, "onRewardAdRewarded: $index ${requestFullfilled()}")
        if (requestFullfilled()) {
            giveReward()
        }
    }

    fun onInterstitialAdHidden(index: Int) {
        Log.d(TAG, "onInterstitialAdHidden: $index ${requestFullfilled()}")
        if (requestFullfilled()) {
            giveReward()
        } else {
            showNextAd()
        }
    }

    fun onRewardedAdFailed(index: Int) {
        request.onFailed()
        Log.d(TAG, "onRewardedAdFailed: $index ${requestFullfilled()}")
    }

    /**
     * The flag stops a reward callback and a hidden callback for the same last ad from both paying
     * out.
     */
    private fun giveReward() {
        Log.d(TAG, "giveReward: $onRewardWasCalled ${requestFullfilled()}")
        if (!onRewardWasCalled) {
            onRewardWasCalled = true
            request.onReward()
        } else {
            Log.e(TAG, "Trying call onReward twice for: $request")
        }
    }
    private fun requestFullfilled() = request.adSequence.adTypes.size == adsShown
}
