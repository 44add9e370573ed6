package com.valdarix.fling.domain.manager

import com.valdarix.fling.domain.data.EpisodeId

/**
 * When an episode started playing, to measure how long it was listened to.
 */
data class TimeTrackPoint(
    val episodeId: EpisodeId,
    val timeMs: Long
) {
    fun intervalTo(endTimeMs: Long) = endTimeMs - timeMs
}
