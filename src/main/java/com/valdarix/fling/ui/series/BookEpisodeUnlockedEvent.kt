package com.valdarix.fling.ui.series

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

/**
 * An episode unlock was asked from the storyline screen; the crystal check uses the episode
 * price 9, as on the book page.
 */
internal suspend fun SwissKnifeAnalytics.bookEpisodeUnlocked(bookId: String, episodeIndex: Int): AnalyticsEvent =
    AnalyticsEvent.BookEpisodeUnlockClicked("flingseries", bookMeta(bookId), episodeIndex, hasEnoughCrystals(9))
