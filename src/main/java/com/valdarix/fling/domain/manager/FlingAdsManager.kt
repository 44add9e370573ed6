/*
 * Singleton wrapper that owns one AdsManager, built from the application context, and forwards ad
 * showing, load checks, banner setup, the debug UI and A/B test info to it. Two private callbacks
 * passed in at construction route ad events back. A watched ad is reported to marketing activation
 * analytics. A displayed ad's info is saved to local storage as the last viewed ad. The ad
 * provider is read from the config, which starts as the injected default.
 */
package com.valdarix.fling.domain.manager

import android.app.Activity
import android.content.Context
import android.view.View
import com.valdarix.fling.R
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.AdsManager
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.ads.provider.AdProviderType
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.MarketingActivationAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class FlingAdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val marketingActivationAnalytics: MarketingActivationAnalytics,
    analytics: FlingAnalitycs,
    private val defaultAdManagerConfig: AdsManagerConfig,
    private val localStorage: AppLocalStorage,
) {
    var onAdsAvailableAfterNoFillAction: (() -> Unit)? = null
    /**
     * The method references bind this instance's callbacks at construction. The privacy policy and
     * terms strings are read from resources once, here.
     */
    private val adsManager = AdsManager(
        context,
        analytics,
        ::onAdWatched,
        ::onAdDisplayed,
        context.getString(R.string.app_privacy_policy),
        context.getString(R.string.app_terms_of_use),
    )
    /**
     * Read again on every access from the current config, which starts as the injected default.
     */
    val adProvider: AdProviderType?
        get() = adManagerConfig?.adProvider

    val statusFlow: StateFlow<AdManagerStatus>
        get() = adsManager.statusFlow

    private val TAG: String = "FlingAdsManager"

    private var activity: Activity? = null

    private var adManagerConfig: AdsManagerConfig? = defaultAdManagerConfig


    private fun initializeIronSource() {
        val config: ISAdQualityConfig = ISAdQualityConfig.Builder()
            .setTestMode(false)
            .setLogLevel(ISAdQualityLogLevel.DEBUG) // optional - change log level
            .build()
        IronSourceAdQuality.getInstance().initialize(
            context,
            context.getString(R.string.iron_source_app_key),
            config,
        )
    }

    fun setAbTestInfo(name: String, group: String) {
        // Replaces the ads manager's experiment info with a new one built from the given name and
        // group.
        adsManager.abTestInfo = ExperimentInfo(name, group)
    }

    fun showDebugUi() {
        adsManager.showDebugUi()
    }

    fun showAd(
        source: String,
        adType: FlingAdSequence,
        rewardType: RewardType,
        onReward: () -> Unit,
    ) {
        adsManager.showAd(source, adType, rewardType, onReward)
    }

    fun hasLoadedAds(fromUser: Boolean = false): Boolean {
        // fromUser defaults to false and is passed through unchanged, so the answer comes entirely
        // from AdsManager.
        return adsManager.hasLoadedAds(fromUser)
    }

    private fun onAdWatched() {
        marketingActivationAnalytics.onAdWatched()
    }

    /**
     * AdsManager receives this as its displayed-ad callback at construction. It saves the given ad
     * info as the last viewed ad.
     */
    private fun onAdDisplayed(adInfo: AdInfo) {
        localStorage.lastViewedAd = adInfo
    }

    fun initializeBanner(bannerView: View) {
        // The view goes straight to AdsManager, and this class keeps no reference to it.
        adsManager.initializeBanner(bannerView)
    }
}
