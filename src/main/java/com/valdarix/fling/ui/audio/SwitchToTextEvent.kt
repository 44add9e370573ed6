/*
 * Builds the analytics event for a click on the player's switch-to-text action, combining book
 * metadata with the episode index.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId

internal suspend fun SwissKnifeAnalytics.switchToTextEvent(
    bookId: String,
    episodeId: EpisodeId
): AnalyticsEvent =
    AnalyticsEvent.PlayerSwitchToTextClicked(
        bookMeta = bookMeta(bookId),
        episodeNumber = episodeId.episodeIndex
    )
