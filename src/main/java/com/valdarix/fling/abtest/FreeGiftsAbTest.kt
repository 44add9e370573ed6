/*
 * Collects the free-gifts experiment group and, for each non-null value, updates the navigation
 * bar, tags the ads object with the test name and group, and logs the assignment to analytics.
 */
package com.valdarix.fling.abtest

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun setupFreeGiftAbTest(
    activity: MainActivity,
    freeGiftGroup: MutableStateFlow<FreeGiftsGroup?>,
    analytics: SwissKnifeAnalytics,
) {
    activity.lifecycleScope.launch {
        freeGiftGroup.collect {
            if (it != null) {
                applyAbTestConfig(it, activity)
                activity.ads.setAbTestInfo(it.testName, it.configParamName)
                analytics.log(AnalyticsEvent.ABGroupSet(ExperimentInfo(it.testName, it.configParamName)))
            }
        }
    }
}

fun applyAbTestConfig(abGroup: FreeGiftsGroup, activity: MainActivity) {
    Log.e("onRemoteConfigUpdated", "wwiowoj")
    // This passes true only for Default and false for GiftsEnabled.
    activity.updateNavBar(abGroup == FreeGiftsGroup.Default)
}
