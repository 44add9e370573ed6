/*
 * Builds the time-earn-clicked analytics event from the click source, an optional book id and the
 * ads test group.
 */
package com.valdarix.fling

import com.valdarix.fling.abtest.AdsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics

class TimeEarnClickedEvent(private val bookId: String?,
                           private val source: String,
                           private val group: AdsGroup
) : (suspend (SwissKnifeAnalytics) -> AnalyticsEvent) {
    override suspend fun invoke(analytics: SwissKnifeAnalytics): AnalyticsEvent {
        // Book metadata is fetched only for a non-null book id; ad type and experiment info come
        // from the ads group.
        return AnalyticsEvent.TimeEarnClicked(
                source = source,
                bookMeta = bookId?.let { analytics.bookMeta(it) },
                adType = group.monetization.adType,
                experimentInfo = ExperimentInfo(name = group.testName, group = group.configParamName)
        )
    }
}
