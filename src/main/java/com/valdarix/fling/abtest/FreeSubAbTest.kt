/*
 * Collects the subscription experiment group and, for each non-null value, hides the overlay view,
 * tags the ads object with the test name and group, and logs the assignment to analytics.
 */
package com.valdarix.fling.abtest

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun setupFreeSubAbTest(
    activity: MainActivity,
    freeSubGroup: MutableStateFlow<FreeSubGroup?>,
    analytics: SwissKnifeAnalytics,
) {
    activity.lifecycleScope.launch {
        freeSubGroup.collect {
            if (it != null) {
                applyAbTestConfig(it, activity)
                activity.ads.setAbTestInfo(it.testName, it.configParamName)
                analytics.log(AnalyticsEvent.ABGroupSet(ExperimentInfo(it.testName, it.configParamName)))
            }
        }
    }
}

fun applyAbTestConfig(abGroup: FreeSubGroup, activity: MainActivity) {
    // Every subscription group gets the same change, because the group is never read here.
    activity.furryTimeForAdsOverlayView?.target?.view?.apply {
        visibility = View.GONE
    }
}
