/*
 * Routes analytics calls to CoreFlingAnalytics and mirrors user identity, Adjust attribution and
 * the Firebase app instance id into RevenueCat, which is configured in observer mode. Calls to
 * setUserId, setUserProperty and logEvent made before initialize() are held in a queue and
 * replayed on the main dispatcher afterwards. logEvent attaches the current ads state as extra
 * event arguments. Deferred deep links with the promoBook host are saved to AppLocalStorage.
 */
package com.valdarix.fling.analytics

import android.app.Application
import android.net.Uri
import android.util.Log
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.ui.UiCommon
import com.valdarix.fling.utils.loadAnalyticsConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import dagger.Lazy
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class FreeFlingAnalytics(
    private val app: Application,
    private val adsManager: Lazy<FlingPaywallAdsManager>,
    private val appLocalStorage: AppLocalStorage,
) : FlingAnalitycs {
    private val scopeMain = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Built at construction, so the config is loaded and the deep-link callback is wired before
     * initialize() runs.
     */
    private val coreAnalytics = CoreFlingAnalytics(
        app,
        loadAnalyticsConfig(app, ::adjustTokenizer),
        ::launchDeferredDeepLink
    )

    private var isInitialized = false

    /**
     * Holds pre-initialization actions in call order; processDelayedAction drains it first-in,
     * first-out.
     */
    private val delayedActionsQueue = LinkedList<() -> Unit>()

    override fun initialize() {
        // Only the first call has any effect; later calls return here.
        if (isInitialized) return
        coreAnalytics.initialize()
        initRevenueCat()
        // Set after initRevenueCat so Purchases.sharedInstance is already configured. Each
        // attribution sends the device identifiers, the Adjust id and four campaign attributes.
        coreAnalytics.onAdjustAttributionListener = { attribution ->
            Purchases.sharedInstance.collectDeviceIdentifiers()
            Purchases.sharedInstance.setAdjustID(coreAnalytics.adjustId)
            val attributes = mapOf(
                "mediaSource" to attribution.network,
                "campaign" to attribution.campaign,
                "adGroup" to attribution.adgroup,
                "creative" to attribution.creative
            )
            Purchases.sharedInstance.setAttributes(attributes)
        }
        sendFirebaseAppIdToRevenueCat()
        // The flag is set before draining, so calls made from here on run at once instead of being
        // queued.
        isInitialized = true
        processDelayedAction()
    }

    /**
     * Runs one queued action per loop and yields between them so other main-thread work can run.
     * The ?. guards against poll returning null.
     */
    private fun processDelayedAction() = scopeMain.launch {
        while (delayedActionsQueue.size > 0) {
            val action = delayedActionsQueue.poll()
            action?.invoke()
            yield()
        }
    }

    // Actions issued before initialize() are queued and replayed once it has run.
    private fun runOrDelay(action: () -> Unit) {
        if (isInitialized) {
            action()
        } else {
            delayedActionsQueue.add(action)
            // The queue has no cap. Every add past 100 records another Crashlytics exception, so
            // the 101st and 102nd adds each report once.
            if (delayedActionsQueue.size > 100) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Analytics delayed action queue exceeded 100 elements"))
            }
        }
    }

    private fun sendFirebaseAppIdToRevenueCat() {
        try {
            coreAnalytics.getFirebaseAnalyticsAppInstanceId { appId ->
                Purchases.sharedInstance.setFirebaseAppInstanceID(appId)
            }
        } catch (e: NullPointerException) {
            // A null app id is only logged, and initialization continues.
            Log.w("FreeFlingAnalytics", "AppId must not be null", e)
        }
    }

    override fun setUserId(userId: String) { runOrDelay {
        coreAnalytics.setUserId(userId)
        // The current Adjust id is re-sent before each RevenueCat logIn.
        Purchases.sharedInstance.setAdjustID(coreAnalytics.adjustId)
        Purchases.sharedInstance.logIn(
            userId,
            object : LogInCallback {
                override fun onError(error: PurchasesError) {
                    Log.e("FlingAnalytics", "RevenueCat login error. " + error)
                }

                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                    // do nothing
                }
            }
        )
    }}

    override fun setUserProperty(propertiesMap: Map<String, Any>) { runOrDelay {
        coreAnalytics.setUserProperty(propertiesMap)
    }}

    override fun logEvent(e: AnalyticsEvent) { runOrDelay {
        // Ads arguments are recomputed for every event, so each event carries the ads state at the
        // moment it is logged.
        coreAnalytics.setExtraEventArgs(getAdsArgs())
        coreAnalytics.logEvent(e)
    }}

    private fun getAdsArgs(): Map<String, Any> {
        return mapOf(
            "ads_available" to adsManager.get().hasLoadedAds(),
            "ads_reason" to UiCommon.run { adsManager.get().statusFlow.value.toAnalyticsValue() }
        )
    }

    private fun initRevenueCat() {
        Purchases.configure(
            PurchasesConfiguration.Builder(app, app.getString(R.string.revenue_cart_api_key))
                .observerMode(true)
                .build()
        )
    }

    private fun launchDeferredDeepLink(uri: Uri) {
        // For a URI with host promoBook and last path segment abc, "abc" is stored as the book and
        // the whole URI as the details. Any other host, including a null host (which becomes
        // "null"), is ignored.
        when (uri.host.toString()) {
            "promoBook" -> {
                appLocalStorage.web2AppBook = uri.lastPathSegment.toString()
                appLocalStorage.web2AppDetails = uri.toString()
            }
            else -> {}
        }
    }

    /**
     * Unlike the logging calls, reset and setExtraEventArgs skip the queue and take effect
     * immediately, even before initialize().
     */
    override fun reset() {
        coreAnalytics.reset()
    }

    override fun setExtraEventArgs(args: Map<String, Any>) {
        coreAnalytics.setExtraEventArgs(args)
    }

}
