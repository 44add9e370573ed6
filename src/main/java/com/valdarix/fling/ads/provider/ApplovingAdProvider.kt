/*
 * Serves rewarded, interstitial and banner ads through AppLovin MAX, using AppLovin's own terms,
 * privacy and consent flow. The SDK instance is built lazily from config; after SDK start, and on
 * each new activity, ads are destroyed and recreated against the current activity, one per
 * configured placement id. Per-index listeners move statusFlow between Loading, Ready, NoFill and
 * Error, retry failed loads after a fixed delay, and forward hidden, failed and rewarded events to
 * the current ad context. A shared revenue listener and reportAdsState send revenue and unit state
 * to analytics.
 */
package com.valdarix.fling.ads.provider

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdType
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shows using the interstitial placement for the reward type (Spin gives "wheel_inter"); that
 * placement comes back as MaxAd.placement in revenue and view reports.
 */
private fun MaxInterstitialAd.showAd(rewardType: RewardType) {
    val placement = rewardType.toInterPlacementName()
    showAd(placement)
}

/**
 * Rewarded counterpart; Crystal gives "crystals_reward".
 */
private fun MaxRewardedAd.showAd(rewardType: RewardType) {
    val placement = rewardType.toRewardPlacementName()
    showAd(placement)
}

internal class ApplovingAdProvider(private val context: Context,
                          config: AdsManagerConfig,
                          private val analytics: FlingAnalitycs,
                          private val statusFlow: MutableStateFlow<AdManagerStatus>,
                          private val onAdWatchedAction: () -> Unit,
                          private val onAdDisplayedAction: (AdInfo) -> Unit,
                          private val privacyPolicy: String,
                          private val termsOfService: String,
) : BaseAdProvider(config) {

    private val TAG = "ApplovingAdProvider"

    private val AdReloadDelayMs = 5000L

    /**
     * Built on first access, which fixes its settings: the terms and privacy flow with the given
     * URIs, every configured unit id for initialization, and an extra black-screen parameter.
     */
    private val appLoving : AppLovinSdk  by lazy {
        val settings = AppLovinSdkSettings(context)
        settings.termsAndPrivacyPolicyFlowSettings.isEnabled = true
        settings.termsAndPrivacyPolicyFlowSettings.privacyPolicyUri = Uri.parse(privacyPolicy)
        settings.termsAndPrivacyPolicyFlowSettings.termsOfServiceUri = Uri.parse(termsOfService)
        settings.initializationAdUnitIds = config.allAdUnits
        settings.setExtraParameter("enable_black_screen_fixes", "true")

        AppLovinSdk.getInstance(settings, context)
    }

    /**
     * Marks the user as not age restricted, selects MAX mediation and starts the SDK. Ads are
     * created in the callback only if an activity is known; otherwise onNewActivity creates them
     * once isInitialized is true. onComplete runs as soon as loads are requested, before any ad is
     * ready.
     */
    override fun initialize(onComplete: () -> Unit) {
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)
        appLoving.mediationProvider = "max"

        appLoving.initializeSdk { configuration ->
            // AppLovin SDK is initialized, start loading ads
            Log.d("FlingAds", "Applovin initialised with config: $configuration, restricted: ${AppLovinPrivacySettings.isAgeRestrictedUser(context)}")
            activity?.get()?.let { createAndLoadAds(it) }
            onComplete()

            // GDPR is judged by the consent flow's user geography, the same test isGDPRUser uses.
            analytics.logEvent(
                AnalyticsEvent.CMPRequestFinished(
                    isGDPR = AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR == appLoving.configuration.consentFlowUserGeography
                )
            )
        }
    }

    /**
     * First loads go through loadAd so status and unit state are reported as well.
     */
    private fun createAndLoadAds(activity: Activity) {
        createAds(activity)
        rewardedAds.forEach { loadAd(rewardedAd = it) }
        interstitialAds.forEach { loadAd(interstitialAd = it) }
    }

    /**
     * Empty before SDK start and after destroyCurrentAds; the list position is the index used by
     * showAd and the listeners.
     */
    private var rewardedAds = listOf<MaxRewardedAd>()
    private var interstitialAds = listOf<MaxInterstitialAd>()

    /**
     * False with no units; otherwise every rewarded and interstitial unit must report isReady.
     */
    override fun hasLoadedAds()  = !(rewardedAds.isEmpty() && interstitialAds.isEmpty()) && rewardedAds.all { it.isReady } && interstitialAds.all { it.isReady }

    override fun showDebugUi() {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    override val isGDPRUser get() = AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR == appLoving.configuration.consentFlowUserGeography

    /**
     * Full-screen ads are created with an activity, so each new activity destroys the old set and,
     * once the SDK is initialized, builds and loads a fresh one. Before that, only the activity is
     * stored.
     */
    override fun onNewActivity(activity: Activity) {
        super.onNewActivity(activity)
        destroyCurrentAds()

        if (appLoving.isInitialized) {
            createAndLoadAds(activity)
        }
    }

    /**
     * Interstitials have their listener and revenue listener cleared before destroy; both lists
     * end empty, so hasLoadedAds returns false until ads are recreated.
     */
    private fun destroyCurrentAds() {
        rewardedAds.forEach { it.destroy() }
        rewardedAds = emptyList()
        interstitialAds.forEach {
            it.setListener(null)
            it.setRevenueListener(null)
            it.destroy()
        }
        interstitialAds = emptyList()
    }

    /**
     * Starts a load for whichever ad is passed, sets Loading unless all units are ready, and
     * reports state. Both arguments may be null, as when reloadThisAd finds no ad at its index;
     * then only the status update and a report with unit "unknown" happen.
     */
    private fun loadAd(rewardedAd: MaxRewardedAd? = null, interstitialAd: MaxInterstitialAd? = null) {
        rewardedAd?.loadAd()
        interstitialAd?.loadAd()

        val unitId = rewardedAd?.adUnitId ?: interstitialAd?.adUnitId ?: "unknown"

        if (!hasLoadedAds()) { // if not all ads loaded leave the status loading
            statusFlow.value = AdManagerStatus.Loading
        }

        reportAdsState("loadAd", unitId)
    }

    /**
     * Listener index i is the unit's position in config, which is how callbacks find the right ad
     * and the ad-context index.
     */
    private fun createAds(appActivity : Activity) {
        rewardedAds = config.rewardedPlacementIds.mapIndexed { i, placementId ->
            MaxRewardedAd.getInstance(placementId, appLoving, appActivity).apply {
                setListener(createRewardAdListener(i))
                setRevenueListener(adRevenueListener)
            }
        }

        interstitialAds = config.interstitialPlacementIds.mapIndexed { i, placementId ->
            MaxInterstitialAd(placementId, appActivity).apply {
                setListener(createInterstitialAdListener(i))
                setRevenueListener(adRevenueListener)
            }
        }

        reportAdsState("createAds", "")
    }

    /**
     * One listener instance shared by every full-screen ad and the banner.
     */
    private val adRevenueListener = MaxAdRevenueListener { ad -> reportAdRevenue(ad) }

    /**
     * Banner revenue is tagged source "home" with RewardType.Banner; full-screen revenue uses the
     * current ad context's request, and without a source or reward type AdsRevenueReceived is
     * skipped while the impression event is still logged. Currency is always reported as USD.
     */
    private fun reportAdRevenue(ad: MaxAd) {
        val isBanner = ad.format == MaxAdFormat.BANNER
        val source = if (isBanner) "home" else currentAdContext?.request?.source
        val rewardType = if (isBanner) RewardType.Banner else currentAdContext?.request?.rewardType

        if (source != null && rewardType != null) {
            val event = AnalyticsEvent.AdsRevenueReceived(
                source = source,
                adId = ad.id,
                network = ad.networkName,
                format = ad.format.label,
                revenue = ad.revenue,
                currency = "USD",
                revenuePrecision = ad.revenuePrecision,
                reward = rewardType.toBasePlacementName(),
                adPlacementName = ad.placement,
                experimentInfo = abTestInfo
            )

            analytics.logEvent(event)

            Log.v(TAG, "Ad revenue reported: ${event.argsMap}")
        }

        analytics.logEvent(
            AnalyticsEvent.FirebaseAdsImpressionLocal(
                platform = "AppLovin",
                adUnitId = ad.adUnitId,
                revenue = ad.revenue,
                currency = "USD",
                format = ad.format.label,
                network = ad.networkName
            )
        )
    }

    private fun createRewardAdListener(index : Int) : MaxRewardedAdListener {
        return object: MaxRewardedAdListener {

            /**
             * getOrNull gives null once the list is cleared or rebuilt shorter, so a late callback
             * does not throw.
             */
            fun reloadThisAd() {
                loadAd(rewardedAd = rewardedAds.getOrNull(index))
            }

            override fun onAdLoaded(ad: MaxAd) {
                if (hasLoadedAds()) {
                    statusFlow.value = AdManagerStatus.Ready
                }
                reportAdsState("onAdLoaded", ad.adUnitId)
                Log.d(TAG, "ad listener onAdLoaded: ${ad.adUnitId}")
            }

            /**
             * Records the unit, the creative ids ("unknown" when absent) and the format before
             * calling onAdDisplayedAction.
             */
            override fun onAdDisplayed(ad: MaxAd) {
                lastShowedAdInfo = lastShowedAdInfo.copy(
                    adId = ad.adUnitId,
                    creativeId = ad.creativeId ?: "unknown",
                    adReviewCreativeId = ad.adReviewCreativeId ?: "unknown",
                    format = "reward",
                    network = ad.networkName,
                )
                Log.d(TAG, "ad listener onAdDisplayed: ${ad.adUnitId}")

                onAdDisplayedAction(lastShowedAdInfo)
            }

            /**
             * The view is counted on hide, then the same unit reloads at once.
             */
            override fun onAdHidden(ad: MaxAd) {
                currentAdContext?.onRewardAdHidden(index)
                registerAndReportAdViewed(ad)
                reloadThisAd()
                reportAdsState("onAdHidden",  ad.adUnitId)
                Log.d(TAG, "ad listener onAdHidden: ${ad.adUnitId}")
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d(TAG, "ad listener onAdClicked: ${ad.adUnitId}")
                analytics.logEvent(AnalyticsEvent.AdsClicked(ad.id, ad.networkName, ad.format.label))
            }

            /**
             * Error code 204 maps to NoFill and any other code to Error; the unit is retried after
             * AdReloadDelayMs with no limit on attempts.
             */
            override fun onAdLoadFailed(unitId: String, error: MaxError) {
                Log.d(TAG, "ad listener onAdFailed with error: $unitId $error")
                statusFlow.value = if (error.code == 204) AdManagerStatus.NoFill  else AdManagerStatus.Error

                scope.launch {
                    delay(AdReloadDelayMs)
                    Log.d(TAG, "reloading ads after error")
                    reloadThisAd()
                }

                reportAdsState("onAdLoadFailed", unitId)
                reportAdLoadFailed(error)
            }

            /**
             * The ad context is told the rewarded show failed, then the unit reloads immediately,
             * without the delay used after load failures.
             */
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                currentAdContext?.onRewardedAdFailed(index)
                reloadThisAd()
                reportAdDisplayFailed(error)
                reportAdsState("onAdDisplayFailed", ad.adUnitId)
                Log.d(TAG, "ad listener onAdDisplayFailed: ${ad.adUnitId} $error")
            }

            override fun onRewardedVideoStarted(ad: MaxAd) {
                Log.d(TAG, "ad listener onRewardedVideoStarted: ${ad.adUnitId}")
            }

            override fun onRewardedVideoCompleted(ad: MaxAd) {
                Log.d(TAG, "ad listener onRewardedVideoCompleted: ${ad.adUnitId}")
            }

            /**
             * Forwards the grant to the ad context by index; with no context nothing happens.
             */
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                currentAdContext?.onRewardAdRewarded(index)
                reportAdsState("onUserRewarded", ad.adUnitId)
                Log.d(TAG, "ad listener onUserReward: ${ad.adUnitId} ${reward.label}")
            }
        }
    }

    /**
     * Same flow as the rewarded listener, except a display failure only reloads and reports, and
     * there are no reward events.
     */
    private fun createInterstitialAdListener(index: Int) : MaxAdListener {
        return object: MaxAdListener {

            fun reloadThisAd() {
                loadAd(interstitialAd = interstitialAds.getOrNull(index))
            }

            override fun onAdLoaded(ad: MaxAd) {
                if (hasLoadedAds()) {
                    statusFlow.value = AdManagerStatus.Ready
                }
                reportAdsState("onAdLoaded", ad.adUnitId)
                Log.d(TAG, "ad listener onAdLoaded: ${ad.adUnitId}")
            }

            override fun onAdDisplayed(ad: MaxAd) {
                lastShowedAdInfo = lastShowedAdInfo.copy(
                    adId = ad.adUnitId,
                    creativeId = ad.creativeId ?: "unknown",
                    adReviewCreativeId = ad.adReviewCreativeId ?: "unknown",
                    format = "interstitial",
                    network = ad.networkName,
                )
                Log.d(TAG, "ad listener onAdDisplayed: ${ad.adUnitId}")
                onAdDisplayedAction(lastShowedAdInfo)
            }

            override fun onAdHidden(ad: MaxAd) {
                currentAdContext?.onInterstitialAdHidden(index)
                registerAndReportAdViewed(ad)
                reloadThisAd()
                reportAdsState("onAdHidden",  ad.adUnitId)
                Log.d(TAG, "ad listener onAdHidden: ${ad.adUnitId}")
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d(TAG, "ad listener onAdClicked: ${ad.adUnitId}")
                analytics.logEvent(AnalyticsEvent.AdsClicked(ad.id, ad.networkName, ad.format.label))
            }

            override fun onAdLoadFailed(unitId: String, error: MaxError) {
                Log.d(TAG, "ad listener onAdFailed with error: $unitId $error")
                statusFlow.value = if (error.code == 204) AdManagerStatus.NoFill  else AdManagerStatus.Error

                scope.launch {
                    delay(AdReloadDelayMs)
                    Log.d(TAG, "reloading ads after error")
                    reloadThisAd()
                }

                reportAdsState("onAdLoadFailed", unitId)
                reportAdLoadFailed(error)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                reloadThisAd()
                reportAdsState("onAdLoadFailed", ad.adUnitId)
                reportAdDisplayFailed(error)
            }
        }
    }

    /**
     * Shows the unit at typedAdIndex after a 550 ms delay on the main scope, with the placement
     * taken from rewardType. typedAdIndex must be valid for the chosen list when the delayed
     * action runs; no activity check is made.
     */
    override fun showAd(adType: FlingAdType, typedAdIndex: Int, rewardType: RewardType) {

        val adShowAction : () -> Unit = when (adType) {
            FlingAdType.Rewarded -> {{ rewardedAds[typedAdIndex].showAd(rewardType) }}
            FlingAdType.Interstitial -> {{ interstitialAds[typedAdIndex].showAd(rewardType) }}
        }

        reportAdsState("showAd", "", "$adType $typedAdIndex $rewardType")

        Log.d(TAG, "ShowAd: $adType. $typedAdIndex")
        scope.launch {
            delay(550)

            adShowAction()
            lastShowedAdInfo = lastShowedAdInfo.copy(rewardType = rewardType)
        }
    }

    fun DialogFragment.showSingle(fm: FragmentManager, tag: String) {
        val oldFragment = fm.findFragmentByTag(tag)
        if (oldFragment == null) {
            show(fm, tag)
        }
    }

    /**
     * Only a MaxAdView is configured; its placement is "banner_inter". Clicks and failures go to
     * analytics and revenue goes to the shared listener before the load starts.
     */
    override fun initializeBanner(banner: View)  {
        if (banner !is MaxAdView) return

        // Set the listener to handle ad events
        banner.apply {
            setPlacement(RewardType.Banner.toInterPlacementName())

            setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(p0: MaxAd) {}

                override fun onAdCollapsed(p0: MaxAd) {}

                override fun onAdLoaded(ad: MaxAd) {
                }

                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdHidden(ad: MaxAd) {}

                override fun onAdClicked(ad: MaxAd) {
                    analytics.logEvent(AnalyticsEvent.AdsClicked(ad.id, ad.networkName, ad.format.label))
                }

                override fun onAdLoadFailed(p0: String, p1: MaxError) {
                    reportAdLoadFailed(p1)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    reportAdDisplayFailed(error)
                }
            })

            setRevenueListener(adRevenueListener)

            loadAd()
        }
    }

    /**
     * Debug summary such as "state = Ready, units: [inter1 -> true, reward1 -> false]", with
     * interstitials listed first.
     */
    override val stateDescription: String get() {
        val interDescriptions = interstitialAds.map { ad ->  ad.adUnitId + " -> " + ad.isReady }
        val rewardDescriptions = rewardedAds.map { ad ->  ad.adUnitId + " -> " + ad.isReady }
        return "state = ${statusFlow.value}, units: [${(interDescriptions + rewardDescriptions).joinToString( ", " )}]"
    }

    /**
     * Shows AppLovin's consent prompt again for an existing user; only the error is logged.
     */
    override fun showGdprConsentFlow(activity: Activity) {
        appLoving.cmpService.showCmpForExistingUser(activity) { error -> Log.d(TAG, "cmp shown. error: $error") }
    }

    /**
     * Logs one AdsUnitState event with the caller, current status, optional info, unit id, current
     * ad context and both list sizes.
     */
    private fun reportAdsState(method: String, unitId: String, info: String = "") {
        val state = "$method: state = ${statusFlow.value}, $info, $unitId -> loading, ctx: ${currentAdContext?.description()}," +
                "  inter = ${interstitialAds.size}, reward = ${rewardedAds.size}"

        analytics.logEvent(AnalyticsEvent.AdsUnitState(state))
    }

    /**
     * The placement name comes from the MaxAd, as set by showAd.
     */
    private fun registerAndReportAdViewed(ad: MaxAd) {
        onAdWatchedAction()
        analytics.logEvent(AnalyticsEvent.AdsViewed(ad.placement))
    }

    /**
     * Joins the unit id with the object's identity hash, so two MaxAd objects from the same unit
     * get different ids.
     */
    private val MaxAd.id : String get() {
        return "${this.adUnitId}_${System.identityHashCode(this)}"
    }

    /**
     * Reports the mediated network's own error code and message alongside MAX's.
     */
    private fun reportAdLoadFailed(error: MaxError) {
        analytics.logEvent(
            AnalyticsEvent.AdsLoadFailed(
                errorCode = error.code.toString(),
                errorMessage = error.message,
                networkErrorCode = error.mediatedNetworkErrorCode.toString(),
                networkErrorMessage = error.mediatedNetworkErrorMessage
            )
        )
    }

    /**
     * Waterfall name and test name are null when the error carries no waterfall.
     */
    private fun reportAdDisplayFailed(error: MaxError) {
        val waterfall = error.waterfall

        analytics.logEvent(
            AnalyticsEvent.AdsDisplayFailed(
                errorCode = error.code.toString(),
                errorMessage = error.message,
                networkErrorCode = error.mediatedNetworkErrorCode.toString(),
                networkErrorMessage = error.mediatedNetworkErrorMessage,
                waterfallName = waterfall?.name,
                waterfallTestName = waterfall?.testName
            )
        )
    }
}
