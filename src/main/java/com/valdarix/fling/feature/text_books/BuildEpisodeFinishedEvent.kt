/*
 * Builds the reader's episode-finished analytics event by looking up book metadata for the id,
 * then pairing it with the episode number.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

suspend fun buildEpisodeFinishedEvent(
    analytics: SwissKnifeAnalytics,
    bookId: String,
    episodeNumber: Int
): AnalyticsEvent {
    val bookInfo = analytics.bookMeta(bookId)
    return AnalyticsEvent.ReaderEpisodeFinished(
        bookInfo,
        episodeNumber
    )
}
