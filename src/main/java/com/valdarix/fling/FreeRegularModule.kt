/*
 * Hilt module that builds the ads manager configuration. It uses AppLovin as the provider, a
 * four-step ad sequence, and sets of placement names read from resources.
 */
package com.valdarix.fling

import android.content.Context

import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.provider.AdProviderType

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class FreeRegularModule {
    /**
     * This method has no scope annotation, so each injection gets a newly built AdsManagerConfig.
     */
    @Provides
    fun getFlingAdsManagerConfig(@ApplicationContext context: Context): AdsManagerConfig {
        // The sequence list keeps its repeated RewardedAndInterstitial entries, while toSet
        // removes duplicate rewarded placement names.
        return AdsManagerConfig(
                AdProviderType.Applovin,
                listOf(
                        FlingAdSequence.Rewarded,
                        FlingAdSequence.RewardedAndInterstitial,
                        FlingAdSequence.RewardedAndInterstitial,
                        FlingAdSequence.Interstitial
                ),
                context.resources.getStringArray(R.array.rewarded_ad_placements).toSet(),
                setOf(context.getString(R.string.interstitial_ad_placement)),
                setOf(context.getString(R.string.banner_ad_placement)),
        )
    }
}
