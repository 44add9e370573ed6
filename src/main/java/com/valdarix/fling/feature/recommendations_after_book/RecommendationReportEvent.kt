package com.valdarix.fling.feature.recommendations_after_book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.feature.recommendations_after_book.models.ReasonBook

/**
 * An event of the recommendations page shown after a book: the finished book, the recommended
 * one, its page (from 1), the reason and the format the user finished in.
 */
fun reportEvent(
    analytics: SwissKnifeAnalytics,
    eventName: String,
    bookId: String?,
    recommendedBookId: String,
    position: Int,
    reason: ReasonBook,
    isLastRead: Boolean
) {
    analytics.log(
        AnalyticsEvent(
            eventName,
            mapOf(
                "book_id" to bookId,
                "recommended_book_id" to recommendedBookId,
                "position" to position + 1,
                "reason" to reason.name.lowercase(),
                "format" to if (isLastRead) "text" else "audio",
            )
        )
    )
}
