// Stand-in for Google Mobile Ads rewarded ads (com.google.android.gms:play-services-ads, not served): a
// rewarded ad loads at once; shown, it is blank, grants its reward and closes.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.mainHandler

/**
 * The reward is always 1 of type "reward", unlike the library, which grants the amount and type
 * configured for the ad unit; load never fails.
 */
class RewardItem internal constructor(val amount: Int, val type: String)

class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo(null)

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        mainHandler.post {
            val callback = fullScreenContentCallback
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            listener.onUserEarnedReward(RewardItem(1, "reward"))
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            mainHandler.post { callback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
