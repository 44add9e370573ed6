package com.valdarix.fling.feature.recommendations_after_book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.analytics.toEvenParams
import com.valdarix.fling.feature.recommendations_after_book.models.ReasonBook

/**
 * A recommendation page event: the finished book's and the recommended book's metadata, the
 * page position, why the book is recommended and whether the finished book was read.
 */
fun reportEvent(
    analytics: SwissKnifeAnalytics,
    eventName: String,
    finishedBookId: String,
    recommendedBookId: String,
    position: Int,
    reason: ReasonBook,
    isLastRead: Boolean,
) {
    analytics.log {
        AnalyticsEvent(
            eventName,
            mapOf(
                "book_order" to position,
                "reason" to reason.name.lowercase(),
                "source" to if (isLastRead) "reader" else "player",
                "finished_book_id" to finishedBookId,
            ) + bookMeta(recommendedBookId).toEvenParams()
        )
    }
}
