/*
 * Builds a BookOpened event for a tapped book tile, tagged with the source "related" and metadata
 * for the tile's bookId.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.BookTileUi

internal suspend fun bookOpenedRelatedEvent(
    ui: BookTileUi,
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val meta = analytics.bookMeta(ui.bookId)
    return AnalyticsEvent.BookOpened("related", meta)
}
