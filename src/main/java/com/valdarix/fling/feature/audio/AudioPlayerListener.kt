/*
 * A callback interface whose six methods report the end of the playlist, item changes, errors, the
 * playback state and whether audio is playing.
 */
package com.valdarix.fling.feature.audio

import androidx.media3.common.PlaybackException

/**
 * Told by AudioPlayer what its ExoPlayer does.
 */
interface AudioPlayerListener {
    fun onPlaylistEnded()
    fun onNextPlaylistItem(index: Int)
    fun onError(error: PlaybackException)
    fun onNewMediaItem(index: Int)
    fun onStateChanged(playbackState: Int)
    fun onIsPlaying(isPlaying: Boolean)
}
