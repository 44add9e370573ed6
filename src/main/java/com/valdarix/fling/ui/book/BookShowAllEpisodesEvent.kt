/*
 * Builds the "show all episodes" click event for the fragment's current book; it must run inside a
 * coroutine.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun BookPageFragment.bookShowAllEpisodesEvent(
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val meta = analytics.bookMeta(bookId)
    return AnalyticsEvent.BookShowAllEpisodesClicked(meta)
}
