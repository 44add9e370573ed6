/*
 * Builds the reviews-scrolled analytics event for the fragment's current book, using metadata
 * looked up by its bookId.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun BookPageFragment.reviewsScrolledEvent(
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val meta = analytics.bookMeta(bookId)
    return AnalyticsEvent.ReviewsScrolled(meta)
}
