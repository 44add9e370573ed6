package com.valdarix.fling.domain.manager

import com.valdarix.fling.domain.data.EpisodeId

/**
 * Told by AudioPlayerManager when an episode starts playing and when it plays to its end.
 */
interface AudioManagerListener {
    fun onEpisodeStarted(episodeId: EpisodeId)
    fun onEpisodeCompleted(episodeId: EpisodeId)
}
