/*
 * Builds the speed-change click analytics event from the book's metadata, suspending while
 * bookMeta resolves it.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun SwissKnifeAnalytics.playerChangeSpeedClickedEvent(
    bookId: String
): AnalyticsEvent =
    AnalyticsEvent.PlayerChangeSpeedClicked(bookMeta(bookId))
