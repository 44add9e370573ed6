// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): a MAX ad loads at once; shown,
// it is blank and closes at once (a rewarded one grants its reward first). A banner is a blank view.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.MaxReward
import com.applovin.sdk.AppLovinSdk

private val mainHandler: Handler
    get() = Handler(Looper.getMainLooper())

/** What a rewarded and an interstitial unit share: load, readiness and the show sequence. */
abstract class MaxFullscreenAd internal constructor(val adUnitId: String, private val format: MaxAdFormat) {
    protected var adListener: MaxAdListener? = null
    var isReady = false
        private set

    fun setListener(listener: MaxAdListener?) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) = Unit

    fun loadAd() {
        mainHandler.post {
            isReady = true
            adListener?.onAdLoaded(MaxAd(adUnitId, format, ""))
        }
    }

    /** A shown ad is used up: the unit must load again before the next show. */
    fun showAd(placement: String) {
        val ad = MaxAd(adUnitId, format, placement)
        if (!isReady) {
            mainHandler.post { adListener?.onAdDisplayFailed(ad, MaxError(-1, "The ad is not ready")) }
            return
        }
        isReady = false
        mainHandler.post {
            adListener?.onAdDisplayed(ad)
            onShown(ad)
            adListener?.onAdHidden(ad)
        }
    }

    protected open fun onShown(ad: MaxAd) = Unit

    fun destroy() {
        adListener = null
        isReady = false
    }
}

class MaxInterstitialAd(adUnitId: String, activity: Activity) :
    MaxFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL)

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId, MaxAdFormat.REWARDED) {

    override fun onShown(ad: MaxAd) {
        (adListener as? MaxRewardedAdListener)?.apply {
            onRewardedVideoStarted(ad)
            onRewardedVideoCompleted(ad)
            onUserRewarded(ad, MaxReward("reward", 1))
        }
    }

    companion object {
        private val instances = mutableMapOf<String, MaxRewardedAd>()

        /** One instance per ad unit, as the SDK keeps them. */
        @JvmStatic
        fun getInstance(adUnitId: String, sdk: AppLovinSdk, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}

/** A blank banner view. */
class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null
    private var placement = ""

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) = Unit

    fun setPlacement(placement: String) {
        this.placement = placement
    }

    fun loadAd() {
        mainHandler.post { listener?.onAdLoaded(MaxAd(adUnitId, MaxAdFormat.BANNER, placement)) }
    }

    fun destroy() {
        listener = null
    }
}
