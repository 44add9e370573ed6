// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): attribution is never received, so
// there is no Adjust id; events, ad revenue and session calls are accepted and dropped.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution)
}

fun interface OnDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri): Boolean
}

class AdjustAttribution internal constructor(
    val network: String?,
    val campaign: String?,
    val adgroup: String?,
    val creative: String?,
)

class AdjustConfig(context: Context, val appToken: String, val environment: String) {
    var onDeeplinkResponseListener: OnDeeplinkResponseListener? = null
    var onAttributionChangedListener: OnAttributionChangedListener? = null
    var eventBufferingEnabled = false

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String) {
    fun addPartnerParameter(key: String, value: String) = Unit

    fun addCallbackParameter(key: String, value: String) = Unit
}

class AdjustAdRevenue(val source: String) {
    @JvmField
    var adRevenueNetwork: String? = null

    fun setRevenue(revenue: Double, currency: String) = Unit

    fun setAdRevenueNetwork(network: String?) {
        adRevenueNetwork = network
    }

    fun setAdRevenueUnit(unit: String) = Unit
}

object Adjust {
    @JvmStatic
    fun onCreate(config: AdjustConfig) = Unit

    @JvmStatic
    fun onResume() = Unit

    @JvmStatic
    fun onPause() = Unit

    /** Null until the service has attributed the install, which never happens here. */
    @JvmStatic
    fun getAdid(): String? = null

    @JvmStatic
    fun trackEvent(event: AdjustEvent) = Unit

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) = Unit

    @JvmStatic
    fun appWillOpenUrl(url: Uri, context: Context) = Unit
}
