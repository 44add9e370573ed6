/*
 * Builds an episode-started analytics event from a source the caller passes in, with book metadata
 * and alternative-voice status looked up by the episode's book id.
 */
package com.valdarix.fling.domain.manager

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId

suspend fun episodeStartedFromPlaylist(
    analytics: SwissKnifeAnalytics,
    episodeId: EpisodeId,
    source: String,
) = AnalyticsEvent.PlayerEpisodeStarted(
    source,
    analytics.bookMeta(episodeId.bookId),
    episodeId.episodeIndex,
    analytics.isAlternativeVoice(episodeId.bookId),
)
