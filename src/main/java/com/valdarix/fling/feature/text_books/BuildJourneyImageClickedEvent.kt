/*
 * Builds the reader's journey-image click event from book metadata, the image's chapter and image
 * indices, and crystal sufficiency.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.JourneyImageUi

suspend fun buildJourneyImageClickedEvent(
    analytics: SwissKnifeAnalytics,
    j: JourneyImageUi
): AnalyticsEvent {
    val hasEnoughCrystals = analytics.hasEnoughCrystals(j.unlockCrystalPrice)
    // The event takes an unlocked flag, so isLocked is negated.
    return AnalyticsEvent.BookImageClicked(
        "reader",
        analytics.bookMeta(j.id.bookId),
        j.id.chapterIndex,
        j.id.imageIndex,
        !j.isLocked,
        hasEnoughCrystals
    )
}
