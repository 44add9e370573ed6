package com.valdarix.fling.repository.pdo

/**
 * Where listening stopped: the episode index and the seconds into it.
 */
data class BookTimelinePositionPdo(
    val episodeId: Int,
    val progress: Float
) {
    val chapter: Int get() = episodeId
    val time: Float get() = progress
}
