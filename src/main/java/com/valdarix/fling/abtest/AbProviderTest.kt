/*
 * Turns the ad-provider A/B group into a working ads setup. setupAdProviderAbTest applies the
 * group at once if one is already known. Otherwise it collects the StateFlow on the activity's
 * lifecycle scope and applies each non-null group as it arrives. applyAbProviderTestConfig then
 * records the test info, initializes the ads manager with the group's config, installs the bottom
 * banner and logs an ABGroupSet event, in that order.
 */
package com.valdarix.fling.abtest

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.valdarix.fling.MainActivity
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.provider.AdProviderType
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.feature.ads.installBottomAdBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Every config built here offers the same three ad sequences; only the provider type and placement
 * ids differ.
 */
fun createConfig(
    providerType: AdProviderType,
    rewardedIds: Set<String>,
    interstitialIds: Set<String>,
    bannerIds: Set<String>
) = AdsManagerConfig(
    adProvider = providerType,
    supportedAdSequences = listOf(
        FlingAdSequence.Rewarded,
        FlingAdSequence.RewardedAndInterstitial,
        FlingAdSequence.Interstitial
    ),
    rewardedPlacementIds = rewardedIds,
    interstitialPlacementIds = interstitialIds,
    bannerPlacementIds = bannerIds,
)

fun setupAdProviderAbTest(
    activity: MainActivity,
    adsAbTestGroup: MutableStateFlow<AdProviderGroup?>,
    analytics: SwissKnifeAnalytics
) {
    adsAbTestGroup.value?.let {
        applyAbProviderTestConfig(it, activity)
    } ?: run {
        // No group known yet: apply it once remote config delivers one
        activity.lifecycleScope.launch {
            // filterNotNull skips the initial null, and the collector lives until lifecycleScope
            // is cancelled, so a later, different group is applied again.
            adsAbTestGroup.filterNotNull().collectLatest {
                Log.d(
                    "AdmobAdProvider",
                    "applying group: $it"
                )
                applyAbProviderTestConfig(it, activity)
            }
        }
    }
}

fun applyAbProviderTestConfig(abGroup: AdProviderGroup, activity: MainActivity) {
    activity.ads.setAbTestInfo(abGroup.testName, abGroup.configParamName)
    val analytics = activity.analytics
    // Analytics initialization is passed to the ads manager as its initialization callback instead
    // of being called here.
    activity.ads.initialize(abGroup.adManagerConfig) { analytics.analytics.initialize() }
    activity.installBottomAdBanner(abGroup)
    activity.analytics.log(
        AnalyticsEvent.ABGroupSet(experimentInfo = ExperimentInfo(abGroup.testName, abGroup.configParamName))
    )
}
