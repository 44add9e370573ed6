/*
 * Wraps an AdsManager to route rewarded-ad requests, record ad callbacks and watch how long ads
 * stay unavailable. initialize falls back to the injected config, then starts IronSource Ad
 * Quality and calls onComplete once AdsManager has finished initializing. The fragment-manager
 * showAd either plays an ad directly or shows a remove-ads offer dialog, while the other showAd
 * tracks a pending time reward in local storage until the reward callback clears it. A coroutine
 * started when the instance is built watches statusFlow and posts NoAdsForLongTimeEvent when no ad
 * becomes ready within the timeout while the network stays up.
 */
package com.valdarix.fling.domain.manager

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import com.valdarix.fling.FlingParams
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.AdsManager
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.ads.provider.AdProviderType
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.MarketingActivationAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.BadAdsUseCase
import com.valdarix.fling.event.NoAdsForLongTimeEvent
import com.valdarix.fling.ui.free.RemoveAdsDialog
import com.valdarix.fling.utils.showSingle
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

@Singleton
class FlingPaywallAdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val marketingActivationAnalytics: MarketingActivationAnalytics,
    private val analytics: FlingAnalitycs,
    private val localStorage: AppLocalStorage,
    private val remoteConfig: FlingRemoteConfig,
    private val defaultAdManagerConfig: AdsManagerConfig,
    private val badAdsUseCase: BadAdsUseCase,
    private val networkManager: NetworkManager,
) {
    /**
     * Built once per singleton; AdsManager reports watched and displayed ads back through
     * onAdWatched and onAdDisplayed.
     */
    private val adsManager = run {
        val appPrivacyPolicy = context.getString(R.string.app_privacy_policy)
        val adPrivacyPolicy = context.getString(R.string.app_terms_of_use)
        AdsManager(
            context = context,
            analytics = analytics,
            onAdWatchedAction = ::onAdWatched,
            onAdDisplayedAction = ::onAdDisplayed,
            privacyPolicy = appPrivacyPolicy,
            termsOfService = adPrivacyPolicy
        )
    }

    private companion object {
        const val TAG = "FlingAdsManager"
    }

    val statusFlow = adsManager.statusFlow

    val adShowStatusFlow: StateFlow<Boolean> = adsManager.showAdStatusFlow

    var onAdsAvailableAfterNoFillAction: (() -> Unit)? = null

    fun attachActivity(activity: Activity) {
        adsManager.attachActivity(activity)
    }

    fun initialize(
        config: AdsManagerConfig?,
        onComplete: () -> Unit,
    ) {
        // A null config means the injected default is used.
        val currentConfig = config ?: defaultAdManagerConfig
        // Ad Quality starts inside the completion callback, so onComplete runs only after both
        // SDKs have been initialized.
        adsManager.initialize(currentConfig, false) {
            initializeIronSource()
            onComplete()
        }
    }

    fun isGDPRUser() = adsManager.isGDPRUser()

    private fun initializeIronSource() {
        val config = ISAdQualityConfig.Builder()
            .setTestMode(false)
            .setLogLevel(ISAdQualityLogLevel.DEBUG)
            .build()
        IronSourceAdQuality.getInstance().initialize(
            context,
            context.getString(R.string.iron_source_app_key),
            config
        )
    }

    fun setAbTestInfo(name: String, group: String) {
        adsManager.abTestInfo = ExperimentInfo(name, group)
    }

    fun showDebugUi() {
        adsManager.showDebugUi()
    }

    fun showAd(
        fm: FragmentManager? = null,
        abGroup: FreeSubGroup?,
        source: String,
        adType: FlingAdSequence,
        rewardType: RewardType,
        onReward: () -> Unit
    ) {
        // A nonzero blockOfTimeAdWatched or the Default group plays the ad directly; otherwise the
        // offer dialog is shown, and a null fm shows nothing and never calls onReward.
        if (localStorage.blockOfTimeAdWatched != 0 || FreeSubGroup.Default == abGroup) {
            showAd(source, adType, rewardType, onReward)
        } else {
            fm?.let {
                // Segment and price come from the remote-config group, not the abGroup argument.
                // For example, WeeklySub16 logs "weekly" and "$15.99", WeeklySub logs "weekly"
                // with the fallback "$9.99", and unmapped groups log an empty segment.
                val subSegment = when (remoteConfig.abTests.freeSubGroup.value) {
                    FreeSubGroup.WeeklySub7 -> "weekly"
                    FreeSubGroup.WeeklySub16 -> "weekly"
                    FreeSubGroup.WeeklySub -> "weekly"
                    FreeSubGroup.MonthlySub -> "monthly"
                    else -> ""
                }

                val subPrice = when (remoteConfig.abTests.freeSubGroup.value) {
                    FreeSubGroup.WeeklySub7 -> "$6.99"
                    FreeSubGroup.WeeklySub16 -> "$15.99"
                    FreeSubGroup.MonthlySub -> "$9.99"
                    else -> "$9.99"
                }

                analytics.logEvent(
                    AnalyticsEvent.PremiumOfferViewed(
                        "earn_time",
                        subSegment,
                        subPrice
                    )
                )
                val adsDialog = RemoveAdsDialog.newInstance(true, "earn_time")
                // The dialog gets the reward callback so a reward can still be granted from the
                // offer path.
                adsDialog.onRewardListener = OnRewardListener(onReward)
                adsDialog.showSingle(it, "offer for ads")
            }
        }
    }


    fun showAd(
        source: String,
        adType: FlingAdSequence,
        rewardType: RewardType,
        onReward: () -> Unit,
    ) {

        // badAdsUseCase is started before every ad and unregistered only in the reward callback.
        badAdsUseCase.start()
        if (rewardType == RewardType.Time) {
            // Raised before the ad and reset to 0 on reward, so a nonzero value means a time
            // reward is still owed; two unrewarded attempts leave it at 2.
            localStorage.pendingAdTimeRewardId += 1
        }

        adsManager.showAd(source, adType, rewardType) {
            // The use case is unregistered and the pending id cleared before onReward runs.
            badAdsUseCase.unregisterLifecycleActivity()
            localStorage.pendingAdTimeRewardId = 0
            onReward.invoke()
        }
    }

    fun hasLoadedAds(fromUser: Boolean = false, forTime: Boolean = false): Boolean {
        // For time rewards with blockOfTimeAdWatched at 0, this reports true without asking
        // AdsManager, because the showAd overload above may show the offer dialog instead of an
        // ad.
        if (localStorage.blockOfTimeAdWatched == 0 && forTime) {
            return true
        }
        return adsManager.hasLoadedAds(fromUser)
    }

    /**
     * Invoked by AdsManager through onAdWatchedAction.
     */
    internal fun onAdWatched() {
        marketingActivationAnalytics.onAdWatched()
    }

    internal fun onAdDisplayed(adInfo: AdInfo) {
        // Keeps the most recently displayed ad in local storage.
        localStorage.lastViewedAd = adInfo
    }

    fun initializeBanner(bannerView: View) {
        adsManager.initializeBanner(bannerView)
    }

    fun getAdProvider(): AdProviderType? {
        // Reads the injected default config, even when initialize was given another one.
        return defaultAdManagerConfig?.adProvider
    }

    /**
     * Holds at most one running timer; a new one is launched only after the previous one has
     * finished or been cancelled.
     */
    private var timeWithoutAdJob: Job? = null
    private val noAdsTimeout = FlingParams.timeLimitWithoutAds
    private val mainScope = MainScope()

    // Posts NoAdsForLongTimeEvent when no ad gets ready within noAdsTimeout while the network is up
    val checkAdIsReadyWithoutTimeout = mainScope.launch {
        // Collection begins as soon as the property is initialized, so monitoring runs for the
        // singleton's whole lifetime.
        statusFlow.onEach { status ->
            when (status) {
                AdManagerStatus.Error,
                AdManagerStatus.Loading,
                AdManagerStatus.NoFill,
                -> {
                    // Repeated non-ready statuses don't restart a running timer, so the timeout
                    // counts from the first status that left Ready.
                    if (timeWithoutAdJob == null || timeWithoutAdJob?.isActive == false) {
                        timeWithoutAdJob = mainScope.launch {
                            // Offline at the start means no timer runs; the job ends at once, so
                            // the next non-ready status can start another one.
                            if (!networkManager.isNetworkConnected()) return@launch
                            delay(noAdsTimeout)
                            // Connectivity is checked again after the wait, so a network drop
                            // during the delay suppresses the event.
                            if (networkManager.isNetworkConnected()) {
                                EventBus
                                    .getDefault()
                                    .post(NoAdsForLongTimeEvent(noAdsTimeout))
                            }
                        }
                    }
                }

                AdManagerStatus.Ready -> {
                    // Ready stops any pending timer, and the next non-ready status starts a fresh
                    // full timeout.
                    timeWithoutAdJob?.cancel()
                }

                else -> {}
            }
        }.collect()

    }

    fun showGdprConsentFlow(activity: Activity) {
        adsManager.showGdprConsentFlow(activity)
    }

}
