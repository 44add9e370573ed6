/*
 * Reports the voice test group once: it logs the experiment event and sets the user property from
 * the flow's current value.
 */
package com.valdarix.fling.abtest

import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import kotlinx.coroutines.flow.MutableStateFlow

fun setupVoiceAbTest(
    activity: MainActivity,
    voiceGroup: MutableStateFlow<VoiceTestGroup?>,
    analytics: SwissKnifeAnalytics
) {
    // Only the value at call time is read and later emissions are ignored; when it is null,
    // nothing is logged or set.
    voiceGroup.value?.let {
        analytics.log(AnalyticsEvent.ABGroupSet(ExperimentInfo(VoiceTestGroup.testName, it.groupName)))
        analytics.analytics.setUserProperty(mapOf("AB_voiceactor" to it.groupName))
    }
}
