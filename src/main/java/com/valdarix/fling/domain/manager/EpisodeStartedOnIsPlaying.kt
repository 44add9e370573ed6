package com.valdarix.fling.domain.manager

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId

/**
 * Only builds the event and does not log it. The source comes from the manager's analyticsSource.
 */
suspend fun AudioPlayerManager.episodeStartedOnIsPlaying(
    analytics: SwissKnifeAnalytics,
    episodeId: EpisodeId
) = AnalyticsEvent.PlayerEpisodeStarted(
    episodeMeta = analytics.bookMeta(episodeId.bookId),
    source = analyticsSource,
    episodeIndex = episodeId.episodeIndex,
    isAltVoice = analytics.isAlternativeVoice(episodeId.bookId),
)
