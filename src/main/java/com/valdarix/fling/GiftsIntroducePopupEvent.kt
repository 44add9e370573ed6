/*
 * Builds the gifts-introduce-popup analytics event from a triple, where the second flag picks the
 * book type and the third element is passed to bookMeta.
 */
package com.valdarix.fling

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

class GiftsIntroducePopupEvent(private val triple: Triple<Boolean, Boolean, String>) : (suspend (SwissKnifeAnalytics) -> AnalyticsEvent) {
    override suspend fun invoke(analytics: SwissKnifeAnalytics): AnalyticsEvent {

        // true gives "text_book", false gives "audio_book".
        val type = if (triple.second) {
            "text_book"
        } else {
            "audio_book"
        }

        return AnalyticsEvent.GiftsIntroducePopupViewed(type, analytics.bookMeta(triple.third))

    }
}
