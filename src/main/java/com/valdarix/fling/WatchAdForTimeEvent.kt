/*
 * Builds a TimeEarnClicked event tagged doubleReward, fetching book metadata only when bookId is
 * non-null.
 */
package com.valdarix.fling

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

suspend fun SwissKnifeAnalytics.watchAdForTimeEvent(bookId: String?, source: String) = AnalyticsEvent.TimeEarnClicked(
    source = source,
    bookMeta = bookId?.let { bookMeta(it) },
    adType = "doubleReward"
)
