package com.valdarix.fling.domain.manager

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

// Builds the "episode listened" event from the book meta and voice info of this point's book.
internal fun TimeTrackPoint.reportEpisodeTimeListened(
    episodeIndex: Int,
    timeInterval: Long,
): suspend SwissKnifeAnalytics.() -> AnalyticsEvent = {
    AnalyticsEvent.PlayerEpisodeListened(
        bookMeta(episodeId.bookId),
        episodeIndex,
        timeInterval.toInt(),
        isAlternativeVoice(episodeId.bookId),
    )
}
