/*
 * Builds the not-enough-time analytics event, tagged with the player source; it takes the whole
 * playing-book model but uses only its id.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun SwissKnifeAnalytics.playerNotEnoughTimeViewedEvent(
    book: AudioPlaybackViewModel.PlayingBookModel
): AnalyticsEvent = AnalyticsEvent.PlayerNotEnoughTimeViewed(
    "player",
    bookMeta(book.id)
)
