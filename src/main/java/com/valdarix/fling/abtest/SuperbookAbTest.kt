/*
 * Logs an analytics event each time the superbook group flow emits a non-null group, for as long
 * as the activity's lifecycle scope is active.
 */
package com.valdarix.fling.abtest

import androidx.lifecycle.lifecycleScope
import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun setupSupebooksAbTest(
    activity: MainActivity,
    superbookGroupFlow: MutableStateFlow<SuperbookGroup?>,
    analytics: SwissKnifeAnalytics
) {
    activity.lifecycleScope.launch {
        // collectLatest keeps this coroutine suspended, so the launch is needed to avoid blocking
        // the caller; null emissions are skipped until a group is assigned.
        superbookGroupFlow.collectLatest {
            if (it != null) {
                analytics.log(AnalyticsEvent.ABGroupSet(ExperimentInfo(it.testName, it.testGroupName)))
            }
        }
    }
}
