/*
 * Extension functions that log support-flow analytics, each building an AnalyticsEvent inside a
 * log block. The argument map is filled only when its trigger value is non-null; otherwise the map
 * is empty.
 */
package com.valdarix.fling.feature.support

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

/**
 * The question alone decides whether any args are sent. With a null question, name and email are
 * dropped even if given, and a missing name or email becomes an empty string.
 */
fun SwissKnifeAnalytics.reportEvent(eventName: String, name: String? = null, email: String? = null, question: String? = null) {
    log {
        AnalyticsEvent(
            eventName = eventName,
            argsMap = if (question != null) mutableMapOf(
                "name" to (name ?: ""),
                "email" to (email?: ""),
                "question" to question
            ) else emptyMap()
        )
    }
}

/**
 * A null errorMessage yields an event with an empty argument map.
 */
fun SwissKnifeAnalytics.reportEventSupportError(eventName: String, errorMessage: String? = null) {
    log {
        AnalyticsEvent(
            eventName = eventName,
            argsMap = if (errorMessage != null) mutableMapOf(
                "error" to errorMessage
            ) else emptyMap()
        )
    }
}
