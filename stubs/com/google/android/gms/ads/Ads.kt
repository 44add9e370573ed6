// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): no ad network is
// reached. An ad loads at once and, shown, is a blank ad that closes at once (a rewarded one grants its reward).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Nothing here ever fails, unlike the library, whose loads can report onAdFailedToLoad:
 * AdView.loadAd always posts onAdLoaded with no adapter info, setAdSize ignores its size rather
 * than sizing the view, and no paid event is ever sent, though the library reports ad revenue
 * through OnPaidEventListener.
 */
internal val mainHandler: Handler
    get() = Handler(Looper.getMainLooper())

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        mainHandler.post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }

    /** There is no inspector to open: it reports closed at once. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        mainHandler.post { listener.onAdInspectorClosed(null) }
    }
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdInspectorError(code: Int, message: String, domain: String) : AdError(code, message, domain)

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED }

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

/** What served an ad; the stand-in has no mediation adapter. */
class ResponseInfo internal constructor(val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdapterResponseInfo internal constructor(val adSourceName: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdLoaded() {}
}

/** A blank banner view. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    fun setAdSize(size: AdSize) = Unit

    fun loadAd(request: AdRequest) {
        mainHandler.post {
            responseInfo = ResponseInfo(null)
            adListener?.onAdLoaded()
        }
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }
}
