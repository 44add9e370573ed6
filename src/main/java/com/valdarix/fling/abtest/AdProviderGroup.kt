/*
 * Maps each allowed value of the ad_provider Remote Config parameter to a ready-made ads
 * configuration. The configurations are built through createConfig when the enum is first used,
 * and parse falls back to ApplovingDefault.
 */
package com.valdarix.fling.abtest

import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.provider.AdProviderType

enum class AdProviderGroup(val configParamName: String, val adManagerConfig: AdsManagerConfig) {
    ApplovingDefault(
        configParamName = "applovin_default",
        adManagerConfig = createConfig(
            providerType = AdProviderType.Applovin,
            rewardedIds = setOf("APPLOVIN_DEFAULT_REWARDED_ID"),
            interstitialIds = setOf("APPLOVIN_DEFAULT_INTERSTITIAL_ID"),
            bannerIds = setOf("APPLOVIN_DEFAULT_BANNER_ID")
        )
    ),
    /**
     * ApplovingNew and ApplovingHypothesis use the same Applovin provider as the default and
     * differ from it only in placement ids.
     */
    ApplovingNew(
        configParamName = "applovin_new",
        adManagerConfig = createConfig(
            AdProviderType.Applovin,
            rewardedIds = setOf("APPLOVIN_NEW_REWARDED_ID"),
            interstitialIds = setOf("APPLOVIN_NEW_INTERSTITIAL_ID"),
            bannerIds = setOf("APPLOVIN_NEW_BANNER_ID")
        )
    ),
    Admob(
        configParamName = "admob",
        adManagerConfig = createConfig(
            AdProviderType.Admob,
            rewardedIds = setOf("ADMOB_REWARDED_AD_UNIT_ID"),
            interstitialIds = setOf("ADMOB_INTERSTITIAL_AD_UNIT_ID"),
            bannerIds = setOf("ADMOB_BANNER_AD_UNIT_ID")
        )
    ),
    ApplovingHypothesis(
        configParamName = "applovin_hypothesis",
        adManagerConfig = createConfig(
            AdProviderType.Applovin,
            rewardedIds = setOf("APPLOVIN_HYPOTHESIS_REWARDED_ID"),
            interstitialIds = setOf("APPLOVIN_HYPOTHESIS_INTERSTITIAL_ID"),
            bannerIds = setOf("APPLOVIN_HYPOTHESIS_BANNER_ID")
        )
    );

    /**
     * Same value for every entry and equal to AbTests.adProviderKey; passed with configParamName
     * as experiment info.
     */
    val testName = "ad_provider"

    companion object {
        fun parse(str: String): AdProviderGroup {
            // Exact, case-sensitive match on configParamName: "admob" gives Admob, while "AdMob"
            // or any unknown value gives ApplovingDefault.
            return values().firstOrNull { it.configParamName == str } ?: ApplovingDefault
        }
    }
}
