// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): the ad, error and listener types
// of MAX mediation. The stand-in ads come from no network and earn no revenue.
package com.applovin.mediation

enum class MaxAdFormat(val label: String) {
    BANNER("BANNER"),
    INTERSTITIAL("INTER"),
    REWARDED("REWARDED"),
}

class MaxAd internal constructor(
    val adUnitId: String,
    val format: MaxAdFormat,
    val placement: String,
) {
    /**
     * These values are fixed here. The real MaxAd reports the name of the network that served the
     * ad and the revenue it earned.
     */
    val networkName = "stand-in"
    val revenue = 0.0
    val revenuePrecision = "undefined"
    val creativeId: String? = null
    val adReviewCreativeId: String? = null
}

class MaxAdWaterfallInfo internal constructor(val name: String?, val testName: String?)

class MaxError internal constructor(val code: Int, val message: String) {
    val mediatedNetworkErrorCode = 0
    val mediatedNetworkErrorMessage = ""
    val waterfall: MaxAdWaterfallInfo? = null

    override fun toString() = "MaxError(code=$code, message=$message)"
}

class MaxReward internal constructor(val label: String, val amount: Int)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
