/*
 * Builds the reader's journey-image thumbnail click event; unlike the full-image event, book
 * metadata is looked up with the fragment's bookId rather than the image id's bookId.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.JourneyImageUi

suspend fun buildJourneyImageThumbnailClickedEvent(
    analytics: SwissKnifeAnalytics,
    j: JourneyImageUi,
    fragment: TextBookFragment
): AnalyticsEvent {
    val hasEnoughCrystals = analytics.hasEnoughCrystals(j.unlockCrystalPrice)
    return AnalyticsEvent.BookImageThumbnailClicked(
        "reader",
        analytics.bookMeta(fragment.bookId),
        j.id.chapterIndex,
        j.id.imageIndex,
        !j.isLocked,
        hasEnoughCrystals
    )
}
