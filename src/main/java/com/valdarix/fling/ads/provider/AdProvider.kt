/*
 * Declares the contract every ad network provider fulfils: consent handling, SDK startup, banner
 * setup, load state, and showing ads by type, index and reward type, plus shared analytics fields.
 */
package com.valdarix.fling.ads.provider

import android.app.Activity
import android.view.View
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdRequest
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.FlingAdType
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.analytics.ExperimentInfo

interface AdProvider {
    val isGDPRUser: Boolean
    var abTestInfo: ExperimentInfo?
    var lastShowedAdInfo: AdInfo
    val stateDescription: String

    fun onNewActivity(activity: Activity)
    fun showGdprConsentFlow(activity: Activity)

    fun hasLoadedAds(): Boolean
    fun initializeBanner(container: View)
    fun isAdSupported(adType: FlingAdSequence): Boolean
    fun initialize(onCompletion: () -> Unit)
    fun show(adRequest: AdRequest)

    /**
     * typedAdIndex is the position of the ad within the provider's list for that type.
     */
    fun showAd(adType: FlingAdType, typedAdIndex: Int, rewardType: RewardType)

    fun showDebugUi()
}
