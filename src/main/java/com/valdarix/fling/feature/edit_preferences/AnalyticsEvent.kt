/*
 * Extension helpers on SwissKnifeAnalytics that log an AnalyticsEvent with an optional source
 * parameter and pass user gender and spiciness to its analytics property.
 */
package com.valdarix.fling.feature.edit_preferences

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.analytics.setUserGender
import com.valdarix.fling.analytics.setUserSpiciness

fun SwissKnifeAnalytics.reportEvent(
    eventName: String,
    source: String? = null,
) = log {
    // Adds the "source" key only when a source is given; otherwise the event has no parameters.
    val param: Map<String, String> =
        if (source != null) mutableMapOf("source" to source) else emptyMap()

    AnalyticsEvent(eventName, param)
}

fun SwissKnifeAnalytics.setUserSpiciness(
    spiciness: List<Int>,
) = analytics.setUserSpiciness(spiciness)

fun SwissKnifeAnalytics.setUserGender(
    userGender: String,
) = analytics.setUserGender(userGender)
