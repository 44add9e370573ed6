/*
 * Holds an episode's title and URI and converts it into a Media3 MediaItem.
 */
package com.valdarix.fling.feature.audio

import androidx.media3.common.MediaItem
import com.valdarix.fling.domain.data.EpisodeId

data class AudioPlaylistItem(
    val id: EpisodeId,
    val title: String,
    val uri: String
) {

    fun toMediaItem(): MediaItem {
        return MediaItem.Builder()
            .setMediaId(uri)
            .setUri(uri)
            .setTag(id)
            .build()
    }
}
