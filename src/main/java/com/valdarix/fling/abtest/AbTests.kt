/*
 * Holds one StateFlow per A/B experiment, each starting at null. onRemoteConfigUpdated reads each
 * experiment's string from Firebase Remote Config, parses it into a group and publishes it.
 * onMainActivityCreated hands those flows to per-experiment setup functions that react to the
 * current value and to later ones. Because the flows keep their state, the two calls can happen in
 * either order.
 */
package com.valdarix.fling.abtest

import android.util.Log
import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow

class AbTests(private val remoteConfig: FirebaseRemoteConfig) {

    val adsAbTestGroup = MutableStateFlow<AdsGroup?>(null)
    val superbooksGroup = MutableStateFlow<SuperbookGroup?>(null)
    val adProviderGroup = MutableStateFlow<AdProviderGroup?>(null)
    val freeSubGroup = MutableStateFlow<FreeSubGroup?>(null)
    val freeGiftsGroup = MutableStateFlow<FreeGiftsGroup?>(null)
    val voiceGroup = MutableStateFlow<VoiceTestGroup?>(null)

    /**
     * Can run on every config fetch; each parse maps the raw string to a group, so an unrecognized
     * ad_provider value becomes ApplovingDefault.
     */
    fun onRemoteConfigUpdated() {
        val adsConfigVal = remoteConfig.getString(adsAbTestKey)
        adsAbTestGroup.updateIfChanged(AdsGroup.parse(adsConfigVal))

        val superbook = remoteConfig.getString(superbooksTestKey)
        superbooksGroup.updateIfChanged(SuperbookGroup.parse(superbook))

        val adsProvider = remoteConfig.getString(adProviderKey)
        adProviderGroup.updateIfChanged(AdProviderGroup.parse(adsProvider))

        val freeSub = remoteConfig.getString(freeSubAbTestKey)
        freeSubGroup.updateIfChanged(FreeSubGroup.parse(freeSub))

        val freeGifts = remoteConfig.getString(giftAbTestKey)
        freeGiftsGroup.updateIfChanged(FreeGiftsGroup.parse(freeGifts))

        // This experiment's key comes from VoiceTestGroup.testName, not from the companion
        // constants.
        val voicesVal = remoteConfig.getString(VoiceTestGroup.testName)
        voiceGroup.updateIfChanged(VoiceTestGroup.parse(voicesVal))

        Log.d(
            "AbTests",
            "onRemoteConfigUpdated: $adsConfigVal, $superbook, $freeSub, $freeGifts, $voicesVal"
        )
    }

    fun onMainActivityCreated(activity: MainActivity, analytics: SwissKnifeAnalytics) {
        setupAdsAbTest(activity, adsAbTestGroup, analytics)
        setupAdProviderAbTest(activity, adProviderGroup, analytics)
        setupFreeGiftAbTest(activity, freeGiftsGroup, analytics)
        setupSupebooksAbTest(activity, superbooksGroup, analytics)
        setupFreeSubAbTest(activity, freeSubGroup, analytics)
        setupVoiceAbTest(activity, voiceGroup, analytics)
    }

    /**
     * Assigns only when the parsed group differs, so collectors are not re-triggered by an
     * identical fetch result.
     */
    private fun <T> MutableStateFlow<T>.updateIfChanged(newVal: T) {
        if (value != newVal) {
            value = newVal
        }
    }

    /**
     * Remote Config parameter names; adProviderKey has the same value as AdProviderGroup.testName.
     */
    companion object {
        const val adsAbTestKey = "time_earned_v3"
        const val giftAbTestKey = "gifts_v1"
        const val superbooksTestKey = "superbooks"
        const val adProviderKey = "ad_provider"
        const val freeSubAbTestKey = "subscription_type"
    }
}
