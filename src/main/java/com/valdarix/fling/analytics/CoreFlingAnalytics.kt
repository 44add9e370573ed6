package com.valdarix.fling.analytics

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeeplinkResponseListener
import com.amplitude.common.android.AndroidContextProvider
import com.valdarix.fling.utils.ActivityLifecycleCallbacksStubs
import com.valdarix.fling.utils.toBundle
import com.valdarix.fling.utils.toJson
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import kotlin.collections.plus

/**
 * The core implementation of the [FlingAnalitycs] interface.
 * Coordinates the logging of events and setting of user properties
 * to all underlying analytical services and configures those services.
 *
 * @param app The Android application context to use for initialization.
 * @param config An instance of [CoreFlingAnalyticsConfig] for analytics setup.
 * @param launchDeferredDeepLink A function to handle deferred deep links.
 * [app], [config] and [launchDeferredDeepLink] together required to initialize
 * all underlying analytical services.
 */
class CoreFlingAnalytics(
    private val app: Application,
    private val config: CoreFlingAnalyticsConfig,
    private val launchDeferredDeepLink: (Uri) -> Unit,
) : FlingAnalitycs {

    private var isInitialized = false
    private var amplitude: com.amplitude.android.Amplitude? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /** A function to handle Adjust Attribution events. */
    var onAdjustAttributionListener: (AdjustAttribution) -> Unit = {}

    /** Extra custom arguments to be added to all logged events. */
    private var extraEventArgs: Map<String, Any> = mapOf()

    /**
     * Initializes all analytical services and sets up the necessary configurations.
     * This method should be called once before any other analytics methods are used.
     */
    override fun initialize() {
        // Every later step is skipped once this is set, so a second call does not register the
        // lifecycle callbacks again. The flag is set only at the very end, so if a step throws, a
        // later call reruns all of them.
        if (isInitialized) return

        val amplitudeConfig = com.amplitude.android.Configuration(
            apiKey = config.amplitudeKey,
            context = app,
            useAdvertisingIdForDeviceId = true,
            trackingSessionEvents = true,
        )
        amplitude = com.amplitude.android.Amplitude(amplitudeConfig)

        firebaseAnalytics = FirebaseAnalytics.getInstance(app)

        val adjustEnvironment = if (config.isProductionEnv) AdjustConfig.ENVIRONMENT_PRODUCTION
        else AdjustConfig.ENVIRONMENT_SANDBOX

        app.let {
            val adjustConfig = AdjustConfig(it, config.adjustToken, adjustEnvironment).apply {
                onDeeplinkResponseListener = OnDeeplinkResponseListener { deepLink ->
                    launchDeferredDeepLink(deepLink)
                    true
                }
                eventBufferingEnabled = true
                // The bound reference reads onAdjustAttributionListener at callback time, so a
                // listener assigned after initialize still receives attribution changes.
                onAttributionChangedListener = OnAttributionChangedListener(::onAdjustAttributionChanged)
            }
            Adjust.onCreate(adjustConfig)

            // Only activities resumed after this point report to Adjust. An activity already
            // resumed is counted at its next resume.
            it.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksStubs {
                override fun onActivityResumed(activity: android.app.Activity) = Adjust.onResume()
                override fun onActivityPaused(activity: android.app.Activity) = Adjust.onPause()
            })
        }
        isInitialized = true
    }

    /** Retrieves the Adjust ID for this application instance. */
    val adjustId: String?
        get() = Adjust.getAdid()

    /**
     * Retrieves the Firebase Analytics App Instance ID.
     * [onResult] A callback that receives the Firebase App Instance ID when it's available.
     */
    fun getFirebaseAnalyticsAppInstanceId(onResult: (String) -> Unit) {
        // Before initialize, or when the lookup fails, onResult is never called.
        firebaseAnalytics?.getAppInstanceId()?.addOnSuccessListener { appId -> onResult(appId) }
    }

    /** Sets the user ID for all analytics services. */
    override fun setUserId(userId: String) {
        Log.d("FlingAnalitycs", "setting userId: $userId")
        OneSignal.setExternalUserId(userId)
        // Before initialize only OneSignal receives the ID, because the other services are still
        // null.
        amplitude?.setUserId(userId)
        firebaseAnalytics?.setUserId(userId)
    }

    /** Sets user-specific properties for analytics services. */
    override fun setUserProperty(propertiesMap: Map<String, Any>) {
        Log.d("FlingAnalytics", "setUserProperty: $propertiesMap")
        amplitude?.identify(propertiesMap)
        propertiesMap.forEach { firebaseAnalytics?.setUserProperty(it.key, it.value.toString()) }
    }

    /**
     * Logs an analytics event to the configured services (if `e.uploadToAnalyticsServices` is true)
     * and invokes any post-processing. */
    override fun logEvent(e: AnalyticsEvent) {
        // The post-processing runs even when the upload flag is false, so OneSignal tags and ad
        // revenue events still go out.
        if (e.uploadToAnalyticsServices) logEventToAnalyticsServices(e)
        afterEventLogged(e)
    }

    /**
     * Resets the analytics state for all underlying services.
     * This sets the user ID to null and generates a new random device ID for Amplitude.
     */
    override fun reset() {
        // Only Amplitude is reset. The Firebase and OneSignal user IDs stay as they were.
        amplitude?.setUserId(null)
        amplitude?.setDeviceId(AndroidContextProvider.generateUUID())
    }

    /**
     * Sets custom properties that should be added to every logged analytics event.
     * [args] A map of properties to be added to the events' maps.
     * These are added after individual event's [AnalyticsEvent.argsMap].
     */
    override fun setExtraEventArgs(args: Map<String, Any>) {
        // This replaces the previous map rather than merging into it, so an empty map clears all
        // extra arguments.
        extraEventArgs = args
    }

    // Adjust

    /**
     * Tokenizes the event using [CoreFlingAnalyticsConfig.adjustTokenizer]
     * into Adjust's event token.
     */
    private fun adjustEventToken(e: AnalyticsEvent): String? {
        // Null skips Adjust for this event.
        return config.adjustTokenizer(e)
    }

    /** Logs an event to Amplitude, Firebase and Adjust analytics services. */
    private fun logEventToAnalyticsServices(e: AnalyticsEvent) {
        // In the merge below, a key present in both maps takes its value from extraEventArgs.
        val eventName = e.eventName
        // Merge event-specific properties with application-wide extra properties.
        val eventArgs: Map<String, Any?> = e.argsMap + extraEventArgs

        // Log to Amplitude if the event is not marked as "light".
        if (!e.lightEvent) amplitude?.track(eventName, eventArgs)

        // Log to Firebase Analytics.
        firebaseAnalytics?.logEvent(eventName, eventArgs.toBundle())

        // Log to Adjust.
        adjustEventToken(e)?.let { token ->
            val adjustEvent = AdjustEvent(token).apply {
                // An empty string is sent when Amplitude has no user ID or is not initialized.
                addPartnerParameter("userId", amplitude?.userId ?: "")
                // Every value is converted with toString, so a nested map arrives as its string
                // form.
                eventArgs.forEach { addCallbackParameter(it.key, it.value.toString()) }
            }
            Adjust.trackEvent(adjustEvent)
        }
    }

    /** Forwards Adjust Attribution changes to [onAdjustAttributionListener]. */
    private fun onAdjustAttributionChanged(attribution: AdjustAttribution) {
        onAdjustAttributionListener(attribution)
    }

    /** Any necessary post-processing after an event is logged. */
    private fun afterEventLogged(e: AnalyticsEvent) {
        e.oneSignalTags?.apply { OneSignal.sendTags(this.toJson()) }

        // The currency is always reported as USD, whatever unit e.revenue uses.
        if (e is AnalyticsEvent.FirebaseAdsImpressionLocal) {
            firebaseAnalytics?.logEvent(
                "ad_impression",
                bundleOf(
                    "ad_platform" to e.platform,
                    "ad_unit_name" to e.adUnitId,
                    "ad_format" to e.format,
                    "ad_source" to e.network,
                    "value" to e.revenue,
                    "currency" to "USD",
                )
            )
        }
        if (e is AnalyticsEvent.AdjustAdmobImpressionLocal) {
            AdjustAdRevenue("admob_sdk").apply {
                setAdRevenueUnit(e.adUnitId)
                setRevenue(e.revenue, e.currencyCode)
                setAdRevenueNetwork(adRevenueNetwork)
            }.let(Adjust::trackAdRevenue)
        }
    }

}
