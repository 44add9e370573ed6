/*
 * Adds a SwissKnifeAnalytics helper that logs a named event carrying only the optional parameters
 * that were passed.
 */
package com.valdarix.fling.feature.auth

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

fun SwissKnifeAnalytics.reportEvent(
    eventName: String,
    source: String? = null,
    accountType: String? = null,
    isNew: Boolean? = null
) {
    val params = mutableMapOf<String, String>()
    source?.let { params["source"] = it }
    accountType?.let { params["account_type"] = it }
    // Booleans are sent as "t" or "f", never "true".
    isNew?.let { params["is_new"] = if (it) "t" else "f" }
    log(AnalyticsEvent(eventName, params))
}
