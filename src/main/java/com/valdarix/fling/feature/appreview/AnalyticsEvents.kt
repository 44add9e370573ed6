/*
 * Builds one analytics event per call and passes it to log. The trigger is always included. Rating
 * and review text are added only when non-null. Book metadata is added only when a book id is
 * given, and the episode number only alongside it.
 */
package com.valdarix.fling.feature.appreview

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.Params
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.analytics.toEvenParams

fun SwissKnifeAnalytics.reportEvent(eventName: String, trigger: String, bookId: String? , episodeNumber: Int?, rating: Int?, reviewText: String? = null) {
    log {
        AnalyticsEvent(eventName, mutableMapOf<String, Any?>(
            EventParams.Trigger to trigger
        ).apply {
            rating?.let { put("rating", it) }
            reviewText?.let { put(EventParams.ReviewText, it) }
            bookId?.let { putAll(bookMeta(it).toEvenParams())
                episodeNumber?.let{ this += Params.episodeNumber(it) }
            }
        })
    }
}
