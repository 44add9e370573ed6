package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.JourneyImageUi

/**
 * The large illustration in the player was tapped.
 */
internal suspend fun SwissKnifeAnalytics.journeyImageClickedEvent(j: JourneyImageUi): AnalyticsEvent =
    AnalyticsEvent.BookImageClicked(
        "player", bookMeta(j.id.bookId), j.id.chapterIndex, j.id.imageIndex,
        !j.isLocked, hasEnoughCrystals(j.unlockCrystalPrice)
    )

/**
 * A thumbnail under the player was tapped.
 */
internal suspend fun SwissKnifeAnalytics.journeyThumbnailClickedEvent(j: JourneyImageUi): AnalyticsEvent =
    AnalyticsEvent.BookImageThumbnailClicked(
        "player", bookMeta(j.id.bookId), j.id.chapterIndex, j.id.imageIndex,
        !j.isLocked, hasEnoughCrystals(j.unlockCrystalPrice)
    )
