package com.valdarix.fling.analytics

/**
 * Keys of the analytics services. adjustTokenizer gives an event's Adjust token, or null when the
 * event is not sent to Adjust.
 */
data class CoreFlingAnalyticsConfig(
    val amplitudeKey: String,
    val adjustToken: String,
    val isProductionEnv: Boolean,
    val oneSignalAppId: String,
    val adjustTokenizer: (AnalyticsEvent) -> String?
)
