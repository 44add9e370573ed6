package com.valdarix.fling.ui.series

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

/**
 * An episode unlocked from the Fling Series screen; episodes are numbered from 1 in analytics.
 */
internal suspend fun SwissKnifeAnalytics.bookEpisodeUnlocked(bookId: String, episodeIndex: Int): AnalyticsEvent =
    AnalyticsEvent.BookEpisodeUnlockDone("flingseries", bookMeta(bookId), episodeIndex + 1, false)
