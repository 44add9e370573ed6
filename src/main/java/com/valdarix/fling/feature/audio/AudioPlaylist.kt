package com.valdarix.fling.feature.audio

import com.valdarix.fling.domain.data.EpisodeId

/**
 * A book's playable episodes as handed to the player; items grows when episodes unlock.
 */
data class AudioPlaylist(
    val id: String,
    val title: String,
    val activeEpisodeId: EpisodeId,
    val hasLockedEpisodes: Boolean,
    val items: MutableList<AudioPlaylistItem>
)
