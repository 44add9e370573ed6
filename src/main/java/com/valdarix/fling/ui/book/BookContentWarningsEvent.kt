/*
 * Builds the content-warnings click event for the fragment's current book, with its metadata
 * fetched through the analytics object.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun BookPageFragment.bookContentWarningsEvent(
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val meta = analytics.bookMeta(bookId)
    return AnalyticsEvent.BookContentWarningsClicked(meta, "book")
}
