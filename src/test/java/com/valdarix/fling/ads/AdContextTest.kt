/*
 * Checks that AdContext plays a rewarded-then-interstitial sequence in order and pays the reward
 * once. A RecordingProvider stands in for the ad network and logs each showAd call. The test
 * drives the context's callbacks by hand, in the order an ad network would send them.
 */
package com.valdarix.fling.ads

import android.app.Activity
import android.view.View
import com.valdarix.fling.ads.provider.AdProvider
import com.valdarix.fling.analytics.ExperimentInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdContextTest {

    /** Records the ads the context asks for. */
    private class RecordingProvider : AdProvider {
        /**
         * One entry per showAd call, in call order; the reward type is not kept.
         */
        val shown = mutableListOf<Pair<FlingAdType, Int>>()
        override fun showAd(adType: FlingAdType, typedAdIndex: Int, rewardType: RewardType) {
            shown += adType to typedAdIndex
        }
        /**
         * Apart from showAd, each member is inert, and hasLoadedAds and isAdSupported answer true,
         * so the provider itself never reports an ad as missing.
         */
        override val isGDPRUser = false
        override var abTestInfo: ExperimentInfo? = null
        override var lastShowedAdInfo = AdInfo("", "", "", "", "", null)
        override val stateDescription = ""
        override fun onNewActivity(activity: Activity) = Unit
        override fun showGdprConsentFlow(activity: Activity) = Unit
        override fun hasLoadedAds() = true
        override fun initializeBanner(container: View) = Unit
        override fun isAdSupported(adType: FlingAdSequence) = true
        override fun initialize(onCompletion: () -> Unit) = Unit
        override fun show(adRequest: AdRequest) = Unit
        override fun showDebugUi() = Unit
    }

    @Test
    fun rewardedThenInterstitialGrantsTheRewardOnceAfterTheLastAd() {
        val provider = RecordingProvider()
        var rewards = 0
        // The reward callback counts how often the context grants the reward.
        val request = AdRequest("home", FlingAdSequence.RewardedAndInterstitial, RewardType.Time, { rewards++ }, {})
        val context = AdContext(provider, request)

        context.showNextAd()
        context.onRewardAdRewarded(0)
        assertEquals(0, rewards) // the interstitial is still to come
        // Hiding the rewarded ad is what leads the context to request the interstitial, so both
        // entries appear only after this call.
        context.onRewardAdHidden(0)
        assertEquals(listOf(FlingAdType.Rewarded to 0, FlingAdType.Interstitial to 0), provider.shown)

        context.onInterstitialAdHidden(0)
        // A repeated hidden callback must not grant the reward a second time.
        context.onInterstitialAdHidden(0)
        assertEquals(1, rewards)
        // With both ads of the sequence shown, no further ad is left to show.
        assertEquals(false, context.showNextAd())
    }
}
