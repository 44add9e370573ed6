/*
 * Serves rewarded, interstitial and banner ads through Google Mobile Ads, gated by the User
 * Messaging Platform consent flow. Setup waits until both an onComplete callback and an activity
 * exist, asks for consent, then starts the SDK once and builds one holder per configured placement
 * id. Each holder loads its ad, attaches full-screen and paid-event callbacks, and retries after a
 * fixed delay on failure; status goes to Ready only when every holder has an ad. Showing is
 * deferred on the base scope, and display, reward, dismiss and revenue callbacks feed the current
 * ad context, lastShowedAdInfo and analytics.
 */
package com.valdarix.fling.ads.provider

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdType
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Builds the analytics placement label for a reward type shown in a given format: null gives
 * "unknown", interstitial and rewarded add their suffix (Time with INTERSTITIAL gives
 * "earn_minutes_inter"), and any other format, such as BANNER, gives "admob".
 */
internal fun RewardType?.toPlacementName(adFormat: AdFormat) = when {
    this == null -> "unknown"
    adFormat == AdFormat.INTERSTITIAL -> toInterPlacementName()
    adFormat == AdFormat.REWARDED -> toRewardPlacementName()
    else -> "admob"
}

/**
 * onAdWatchedAction runs on each full-screen impression, onAdDisplayedAction receives
 * lastShowedAdInfo when an ad takes the screen, and gdprDebugMode switches on consent debug
 * settings.
 */
internal class AdmobAdProvider(
    private val context: Context,
    config: AdsManagerConfig,
    private val analytics: FlingAnalitycs,
    private val statusFlow: MutableStateFlow<AdManagerStatus>,
    private val onAdWatchedAction: VoidDelegate,
    private val onAdDisplayedAction: (info: AdInfo) -> Unit,
    private val gdprDebugMode: Boolean,
) : BaseAdProvider(config) {

    private val TAG = this::class.java.simpleName
    /**
     * Wait before retrying a load after a load or show failure: 5 seconds.
     */
    private val adReloadDelayMs = 5_000L
    /**
     * One holder per configured placement; the list position is the index used by showAd and the
     * ad context callbacks. Both lists stay empty until the SDK has initialized.
     */
    private var rewardedAds: List<RewardedAdHolder> = listOf()
    private var interstitialAds: List<InterstitialAdHolder> = listOf()
    /**
     * Consent state read by isGDPRUser and by both canRequestAds checks in askGdprAndInit.
     */
    private var consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    /**
     * Shared by the cached-consent path and the post-form path in askGdprAndInit, so the SDK init
     * and onComplete run at most once even when both paths see canRequestAds.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override val stateDescription: String = "AdMObProvider"

    /**
     * Starts consent and SDK setup only once both inputs exist: onComplete from initialize and an
     * activity from onNewActivity. Whichever arrives second triggers it, in either order.
     */
    inner class AdmobInitHelper {
        /**
         * Set once the flow starts, so later activities or repeated initialize calls do not run it
         * again.
         */
        var started = false
        var onComplete: VoidDelegate? = null
        fun startIfReady() {
            if (started) {
                return
            }
            val onComplete = onComplete ?: return
            // With no live activity, started stays false so the next onNewActivity call can try
            // again.
            activity?.get()?.let {
                started = true
                askGdprAndInit(it, onComplete)
            }
        }
    }

    private val initHelper = AdmobInitHelper()

    override fun initialize(onComplete: VoidDelegate) {
        initHelper.onComplete = onComplete
        initHelper.startIfReady()
    }

    /**
     * The activity is stored by the base class first because startIfReady reads it.
     */
    override fun onNewActivity(activity: Activity) {
        super.onNewActivity(activity)
        initHelper.startIfReady()
    }

    /**
     * Two paths can reach initializeMobileAds: a fresh consent update followed by the form when
     * required, and an immediate check of consent kept from an earlier session. The atomic flag
     * lets only the first through.
     */
    private fun askGdprAndInit(activity: Activity, onComplete: VoidDelegate) {
        val paramsBuilder = ConsentRequestParameters.Builder()

        // Debug mode forces test behavior with a fixed debug geography so the consent form can be
        // exercised on any device.
        if (gdprDebugMode) {
            paramsBuilder.setConsentDebugSettings(
                ConsentDebugSettings.Builder(context)
                    .setForceTesting(true)
                    .setDebugGeography(1)
                    .build()
            )
        }

        val params = paramsBuilder.build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Runs after the consent info update succeeds; the callback fires once the form is
                // dismissed or was not needed, and a form error is only logged.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError != null) {
                        Log.w(TAG, "${formError.errorCode}: ${formError.message}" + "s")
                    }
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAds(onComplete)
                    }
                }
            },
            { requestConsentError ->
                Log.w(
                    TAG,
                    "${requestConsentError.errorCode}: ${requestConsentError.message}",
                )
            },
        )

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // If earlier consent already allows ads, the SDK starts without waiting for the update
            // above.
            initializeMobileAds(onComplete)
        }
    }

    /**
     * Starts the SDK, logs each adapter's state, creates and loads all ads, then calls onComplete
     * and logs the consent result. getAndSet makes every call after the first a no-op.
     */
    private fun initializeMobileAds(onComplete: VoidDelegate) {
        // The SDK is initialized only once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                    TAG,
                    "Adapter name: $adapterClass, Description: ${status?.description}, Latency: ${status?.latency}"
                )
            }
            // Load an ad
            createAndLoadAds()
            // onComplete runs right after loads are requested, not after they finish, so readiness
            // must be followed through statusFlow.
            onComplete()
            analytics.logEvent(AnalyticsEvent.CMPRequestFinished(isGDPR = isGDPRUser))
        }
    }

    private fun createAndLoadAds() {
        createAds()
        rewardedAds.forEach { it.load() }
        interstitialAds.forEach { it.load() }
    }

    /**
     * Holder index equals the position in the config list, so config order defines typedAdIndex.
     */
    private fun createAds() {
        rewardedAds =
            config.rewardedPlacementIds.mapIndexed { index: Int, adUnitId: String ->
                RewardedAdHolder(index, adUnitId)
            }
        interstitialAds =
            config.interstitialPlacementIds.mapIndexed { index, adUnitId ->
                InterstitialAdHolder(
                    index,
                    adUnitId
                )
            }
    }

    /**
     * True only when at least one holder exists and every holder has an ad. With two rewarded and
     * one interstitial placement, one rewarded still loading gives false; with no placements at
     * all it is false.
     */
    override fun hasLoadedAds(): Boolean {
        if (rewardedAds.isEmpty() && interstitialAds.isEmpty()) {
            return false
        }
        return rewardedAds.all { it.ad != null } && interstitialAds.all { it.ad != null }
    }

    /**
     * Starts a load for whichever holder is passed, then drops status to Loading unless every ad
     * is present. After a dismissal or load failure that holder's ad is already null, so status
     * stays Loading until onAdLoaded sets Ready.
     */
    private fun loadAd(
        rewardedAd: RewardedAdHolder? = null,
        interstitialAd: InterstitialAdHolder? = null
    ) {
        rewardedAd?.load()
        interstitialAd?.load()
        if (!hasLoadedAds()) {
            statusFlow.value = AdManagerStatus.Loading
        }
    }

    /**
     * Opens the ad inspector; any error is logged, and a non-null error message is also shown as a
     * toast.
     */
    override fun showDebugUi() {
        MobileAds.openAdInspector(context) {
            Log.d("AdmobAdProvider", "open ad inspector error: $it")
            val message = it?.message ?: return@openAdInspector
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Any consent status other than NOT_REQUIRED counts as a GDPR user, including one not yet
     * known.
     */
    override val isGDPRUser: Boolean
        get() = consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

    /**
     * Shows the ad at typedAdIndex in the chosen list after a 550 ms delay on the main scope.
     * Returns silently when no activity is alive; typedAdIndex must be valid for that list, and a
     * holder with no loaded ad is skipped without notice.
     */
    override fun showAd(adType: FlingAdType, typedAdIndex: Int, rewardType: RewardType) {
        Log.d(TAG, "showAd: $adType $typedAdIndex")
        val activity = activity?.get() ?: return
        val showAction: () -> Unit = when (adType) {
            FlingAdType.Rewarded -> {
                {
                    val adHolder = rewardedAds[typedAdIndex]
                    // Kept on the holder so the impression callback can name the placement in
                    // AdsViewed.
                    adHolder.rewardType = rewardType
                    // The reward listener reports the grant to the current ad context under the
                    // same index.
                    adHolder.ad?.show(activity, createUserRewardListener(typedAdIndex))
                }
            }

            FlingAdType.Interstitial -> {
                {
                    val adHolder = interstitialAds[typedAdIndex]
                    adHolder.rewardType = rewardType
                    adHolder.ad?.show(activity)
                }
            }
        }
        scope.launch {
            delay(550)
            showAction()
            // Only rewardType is set here; the other fields are filled in by
            // onAdShowedFullScreenContent.
            lastShowedAdInfo = lastShowedAdInfo.copy(rewardType = rewardType)
        }
    }

    /**
     * Only an AdView is configured; any other view is ignored. Click and load-failure analytics
     * and a paid listener are attached before the load starts.
     */
    override fun initializeBanner(banner: View) {
        if (banner !is AdView) {
            return
        }
        banner.adListener = object : AdListener() {
            // TODO add all lifecicle methods
            override fun onAdFailedToLoad(adError: LoadAdError) {
                analytics.logEvent(
                    AnalyticsEvent.AdsLoadFailed(
                        errorCode = adError.code.toString(),
                        errorMessage = adError.message
                    )
                )
            }

            override fun onAdClicked() {
                analytics.logEvent(
                    AnalyticsEvent.AdsClicked(
                        adId = banner.adUnitId,
                        network = banner.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown",
                        format = "BANNER"
                    )
                )
            }
        }
        // The paid listener is rebuilt on every event so it reads the banner's responseInfo at the
        // time of the event, not at setup.
        banner.onPaidEventListener = OnPaidEventListener { adValue ->
            createPaidEventListener(
                adUnitId = banner.adUnitId,
                format = AdFormat.BANNER,
                responseInfo = banner.responseInfo
            ).onPaidEvent(adValue)
        }
        banner.loadAd(AdRequest.Builder().build())
    }

    override fun showGdprConsentFlow(activity: Activity) {
        // Reopens the consent choices; the form's result is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {}
    }

    /**
     * Revenue is converted from micros, so 1,250 micros becomes 0.00125. Banner revenue is tagged
     * source "home" with RewardType.Banner; full-screen revenue takes source and reward type from
     * the current ad context's request, and if either is missing AdsRevenueReceived is skipped
     * while impression events are still logged.
     */
    private fun createPaidEventListener(
        adUnitId: String,
        format: AdFormat,
        responseInfo: ResponseInfo?
    ): OnPaidEventListener {
        return OnPaidEventListener { adValue ->
            Log.d(TAG, "onPaidEventListener: $adUnitId $format $responseInfo")
            val isBannerAd = format == AdFormat.BANNER
            val tapSource =
                if (isBannerAd) "home" else currentAdContext?.request?.source
            val rewardType =
                if (isBannerAd) RewardType.Banner else currentAdContext?.request?.rewardType
            if (tapSource != null && rewardType != null) {
                analytics.logEvent(
                    AnalyticsEvent.AdsRevenueReceived(
                        // trackAdsRevenue
                        source = tapSource,
                        network = responseInfo?.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown",
                        adId = adUnitId,
                        format = format.toString(),
                        revenue = adValue.valueMicros / 1000000.0,
                        currency = adValue.currencyCode,
                        revenuePrecision = adValue.precisionType.toString(),
                        reward = rewardType.toBasePlacementName(),
                        adPlacementName = rewardType.toPlacementName(adFormat = format),
                        experimentInfo = abTestInfo
                    )
                )
            }
            reportImpression(
                adUnitId = adUnitId,
                format = format,
                adValue = adValue,
                responseInfo = responseInfo
            )
        }
    }

    /**
     * Logs the same impression twice, as a Firebase event and an Adjust event, with revenue in
     * currency units and the mediated network name or "unknown".
     */
    private fun reportImpression(
        adUnitId: String,
        format: AdFormat,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        val value = adValue.valueMicros / 1000000.0
        val currency = adValue.currencyCode
        val network = responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: "unknown"
        // trackFirebaseImpression
        analytics.logEvent(
            AnalyticsEvent.FirebaseAdsImpressionLocal(
                platform = "Admob",
                adUnitId = adUnitId,
                revenue = value,
                currency = currency,
                format = format.toString(),
                network = network
            )
        )
        // trackAdjustImpression
        analytics.logEvent(
            AnalyticsEvent.AdjustAdmobImpressionLocal(
                adUnitId = adUnitId,
                revenue = value,
                currencyCode = currency,
                network = network
            )
        )
    }

    /**
     * Forwards the grant to the current ad context with the rewarded list index; with no context
     * nothing happens.
     */
    private fun createUserRewardListener(adIndex: Int): OnUserEarnedRewardListener {
        return OnUserEarnedRewardListener {
            currentAdContext?.onRewardAdRewarded(index = adIndex)
        }
    }

    /**
     * Callbacks close over the holder, so the holder's index and reward type are reported for
     * whichever ad it currently holds.
     */
    private fun createRewardedAdListener(adHolder: RewardedAdHolder): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(TAG, "onAdClicked: ${adHolder.ad?.adUnitId}")
                analytics.logEvent(
                    AnalyticsEvent.AdsClicked(
                        adId = adHolder.placementId,
                        network = adHolder.ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown",
                        format = "REWARDED"
                    )
                )
            }

            /**
             * The context is told first, then the shown ad is cleared so hasLoadedAds counts it
             * missing until the immediate reload completes.
             */
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent: ${adHolder.ad?.adUnitId}")
                currentAdContext?.onRewardAdHidden(index = adHolder.index)
                adHolder.ad = null
                loadAd(rewardedAd = adHolder)
            }

            /**
             * Sets Error, retries after adReloadDelayMs and logs the failure as AdsLoadFailed. The
             * holder keeps its ad, so hasLoadedAds still counts it.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: ${adHolder.ad?.adUnitId} $adError")
                statusFlow.value = AdManagerStatus.Error
                scope.launch {
                    delay(adReloadDelayMs)
                    loadAd(rewardedAd = adHolder)
                }
                analytics.logEvent(
                    AnalyticsEvent.AdsLoadFailed(
                        errorCode = adError.code.toString(),
                        errorMessage = adError.message
                    )
                )
            }

            /**
             * The view is counted on impression, not on dismissal, using the reward type showAd
             * stored.
             */
            override fun onAdImpression() {
                Log.d(TAG, "onAdImpression: ${adHolder.ad?.adUnitId}")
                registerAndReportAdViewed(adHolder)
            }

            /**
             * The copy arguments are positional and must follow AdInfo's parameter order;
             * rewardType is not a String, so it is not among them and keeps the value showAd set.
             */
            override fun onAdShowedFullScreenContent() {
                adHolder.ad?.let {
                    lastShowedAdInfo = lastShowedAdInfo.copy(
                        it.adUnitId,
                        "unknown",
                        "unknown",
                        "reward",
                        it.responseInfo.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown"
                    )
                }
                Log.d(TAG, "onAdShowedFullScreenContent: ${adHolder.ad?.adUnitId}")
                onAdDisplayedAction(lastShowedAdInfo)
            }
        }
    }

    /**
     * Owns one rewarded placement: index is its list position, ad is null until a load succeeds
     * and again after dismissal, and rewardType is the last type requested by showAd.
     */
    inner class RewardedAdHolder(
        val index: Int,
        val placementId: String,
        var ad: RewardedAd? = null,
        var rewardType: RewardType? = null
    ) {
        /**
         * Each load uses a fresh request; on success the callbacks are attached before the ad is
         * stored, so a stored ad always has them.
         */
        fun load() {
            return RewardedAd.load(
                context,
                placementId,
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(loadedAd: RewardedAd) {
                        loadedAd.fullScreenContentCallback =
                            createRewardedAdListener(adHolder = this@RewardedAdHolder)
                        loadedAd.onPaidEventListener = createPaidEventListener(
                            adUnitId = loadedAd.adUnitId,
                            format = AdFormat.REWARDED,
                            responseInfo = loadedAd.responseInfo
                        )
                        ad = loadedAd

                        // Ready is set only when this load completes the full set; otherwise
                        // status is left unchanged.
                        if (hasLoadedAds()) {
                            statusFlow.value = AdManagerStatus.Ready
                        }
                    }

                    // Retries the same placement after adReloadDelayMs, with no limit on attempts.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        ad = null
                        scope.launch {
                            delay(adReloadDelayMs)
                            loadAd(rewardedAd = this@RewardedAdHolder)
                        }
                    }
                }
            )
        }
    }

    /**
     * Same fields and lifecycle as RewardedAdHolder, for an interstitial placement.
     */
    inner class InterstitialAdHolder(
        val index: Int,
        val placementId: String,
        var ad: InterstitialAd? = null,
        var rewardType: RewardType? = null
    ) {
        fun load() {
            return InterstitialAd.load(
                context,
                placementId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(loadedAd: InterstitialAd) {
                        loadedAd.fullScreenContentCallback =
                            createInterstitialAdListener(adHolder = this@InterstitialAdHolder)
                        loadedAd.onPaidEventListener = createPaidEventListener(
                            adUnitId = loadedAd.adUnitId,
                            format = AdFormat.INTERSTITIAL,
                            responseInfo = loadedAd.responseInfo
                        )
                        ad = loadedAd

                        if (hasLoadedAds()) {
                            statusFlow.value = AdManagerStatus.Ready
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        ad = null
                        scope.launch {
                            delay(adReloadDelayMs)
                            loadAd(interstitialAd = this@InterstitialAdHolder)
                        }
                    }
                }
            )
        }
    }

    /**
     * Mirrors the rewarded callbacks: clicks are labeled "INTER", dismissal calls
     * onInterstitialAdHidden, and lastShowedAdInfo records the format "interstitial".
     */
    private fun createInterstitialAdListener(adHolder: InterstitialAdHolder): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(TAG, "onAdClicked: ${adHolder.ad?.adUnitId}")
                analytics.logEvent(
                    AnalyticsEvent.AdsClicked(
                        adId = adHolder.placementId,
                        network = adHolder.ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown",
                        format = "INTER"
                    )
                )
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(
                    TAG,
                    "onAdDismissedFullScreenContent: ${adHolder.ad?.adUnitId}"
                )
                currentAdContext?.onInterstitialAdHidden(index = adHolder.index)
                adHolder.ad = null
                loadAd(interstitialAd = adHolder)
            }

            /**
             * As with rewarded ads, a show failure keeps the ad in the holder and reloads only
             * after the delay.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: ${adHolder.ad?.adUnitId} $adError")
                statusFlow.value = AdManagerStatus.Error
                scope.launch {
                    delay(adReloadDelayMs)
                    loadAd(interstitialAd = adHolder)
                }
                analytics.logEvent(
                    AnalyticsEvent.AdsLoadFailed(
                        errorCode = adError.code.toString(),
                        errorMessage = adError.message
                    )
                )
            }

            override fun onAdImpression() {
                Log.d(TAG, "onAdImpression: ${adHolder.ad?.adUnitId}")
                registerAndReportAdViewed(adHolder)
            }

            override fun onAdShowedFullScreenContent() {
                adHolder.ad?.let {
                    lastShowedAdInfo = lastShowedAdInfo.copy(
                        it.adUnitId,
                        "unknown",
                        "unknown",
                        "interstitial",
                        it.responseInfo.loadedAdapterResponseInfo?.adSourceName
                            ?: "unknown"
                    )
                }
                Log.d(TAG, "onAdShowedFullScreenContent: ${adHolder.ad?.adUnitId}")
                onAdDisplayedAction(lastShowedAdInfo)
            }
        }
    }

    /**
     * Runs the watched callback and logs AdsViewed with the rewarded placement name; a null
     * rewardType logs "unknown".
     */
    private fun registerAndReportAdViewed(adHolder: RewardedAdHolder) {
        onAdWatchedAction()
        analytics.logEvent(
            AnalyticsEvent.AdsViewed(
                adPlacementName = adHolder.rewardType.toPlacementName(adFormat = AdFormat.REWARDED),
            )
        )
    }

    /**
     * Interstitial counterpart; a Spin request, for example, logs "wheel_inter".
     */
    private fun registerAndReportAdViewed(adHolder: InterstitialAdHolder) {
        onAdWatchedAction()
        analytics.logEvent(
            AnalyticsEvent.AdsViewed(
                adPlacementName = adHolder.rewardType.toPlacementName(adFormat = AdFormat.INTERSTITIAL),
            )
        )
    }
}
