/*
 * Adds a reportEvent extension that logs an AnalyticsEvent with an optional source property. Only
 * the parent mode enabled and disabled events also get OneSignal tags, built by one shared
 * top-level helper.
 */
package com.valdarix.fling.feature.parent_mode

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.OneSignalTagHelper
import com.valdarix.fling.analytics.SwissKnifeAnalytics

val tagHelper = OneSignalTagHelper()
fun SwissKnifeAnalytics.reportEvent(
    eventName: String,
    source: String? = null,
) {
    log {
        AnalyticsEvent(
            eventName,
            source?.let { mutableMapOf("source" to it) } ?: emptyMap(),
            oneSignalTags = when (eventName) {
                EventNames.ParentModeEnabled, EventNames.ParentModeDisabled -> {
                    // The tag builder gets true for the enabled event and false for the disabled
                    // event.
                    tagHelper.buildTagsForParentMode(eventName == EventNames.ParentModeEnabled)
                }

                else -> emptyMap()
            },
        )
    }
}
