/*
 * Builds the reader's episode-unlock click event, suspending while analytics looks up book
 * metadata and whether enough crystals are held.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.BaseBookUi

suspend fun buildBookEpisodeUnlockClickedEvent(
    analytics: SwissKnifeAnalytics,
    book: BaseBookUi,
    episodeNumber: Int
): AnalyticsEvent {
    // The crystal amount checked is fixed at 9.
    return AnalyticsEvent.BookEpisodeUnlockClicked(
        "reader",
        analytics.bookMeta(book.bookId),
        episodeNumber,
        analytics.hasEnoughCrystals(9)
    )
}
