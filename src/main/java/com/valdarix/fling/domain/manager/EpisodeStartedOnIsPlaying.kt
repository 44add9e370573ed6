/*
 * Builds the episode-started analytics event when playback begins, taking its source from the
 * manager's analyticsSource and looking up book metadata and alternative voice by book id.
 */
package com.valdarix.fling.domain.manager

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId

suspend fun AudioPlayerManager.episodeStartedOnIsPlaying(
    analytics: SwissKnifeAnalytics,
    episodeId: EpisodeId
) = AnalyticsEvent.PlayerEpisodeStarted(
    bookMeta = analytics.bookMeta(episodeId.bookId),
    source = analyticsSource,
    episodeNumber = episodeId.episodeIndex,
    isAlternativeVoice = analytics.isAlternativeVoice(episodeId.bookId),
)
