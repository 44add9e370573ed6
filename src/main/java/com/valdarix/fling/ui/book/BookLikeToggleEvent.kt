/*
 * Builds the event for a like-button toggle on the fragment's book, using metadata fetched by
 * bookId.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun BookPageFragment.bookLikeToggleEvent(
    liked: Boolean,
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val meta = analytics.bookMeta(bookId)
    // liked is the new state: true yields a like event, false an unlike event.
    return if (liked) {
        AnalyticsEvent.BookLikeClicked(meta)
    } else {
        AnalyticsEvent.BookUnlikeClicked(meta)
    }
}
