/*
 * Wraps an ExoPlayer that plays playlist episodes through the download manager's cache and passes
 * player events to one AudioPlayerListener. playPlaylist loads the items on the main-thread scope,
 * seeks to the chosen episode, and then starts or holds playback. The getters read state back from
 * ExoPlayer and loadedPlaylist using the current media index. A TimeLineCounter starts and stops
 * as isPlaying changes, and each value it emits is checked against a limit set by
 * setTimelineLimit. Past that limit, playback is paused unless the current episode's uri is among
 * the downloaded items, a check memoised per index and cleared on every playing change.
 */
package com.valdarix.fling.feature.audio

import android.content.Context
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Plays audio playlists through the download cache and can pause playback
 * once a listening-time limit is exceeded, unless the current episode is downloaded.
 */
class AudioPlayer(
    context: Context,
    val downloadManager: FlingMediaDownloadManager,
) {

    /**
     * Reads come from the download cache and fall back to the network. The null write sink keeps
     * streamed bytes out of the cache, and cache read errors are bypassed instead of failing
     * playback.
     */
    private var cacheDataSourceFactory: DataSource.Factory =
        CacheDataSource.Factory().apply {
            setCache(downloadManager.cache)
            setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent("FlingFm")))
            setCacheWriteDataSinkFactory(null)
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

    val exoPlayer: ExoPlayer

    private val coroutineScope: CoroutineScope = MainScope()

    /**
     * Holds the pair (media index, downloaded) so checkDownloaded asks the download manager only
     * once per index; null forces a fresh lookup.
     */
    private val currentEpisodeDownloaded: MutableStateFlow<Pair<Int, Boolean>?> =
        MutableStateFlow(null)

    val timeLineCounter: TimeLineCounter


    init {
        exoPlayer = ExoPlayer
            .Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context)
                    .setDataSourceFactory(cacheDataSourceFactory)
            )
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true
            )
            .build()
        timeLineCounter = TimeLineCounter()
        // Every counter value re-checks the limit. For example, if the counter is at 100 and
        // setTimelineLimit(60) is called, 160 is stored, and the first value above 160 pauses an
        // episode that is not downloaded.
        timeLineCounter.counterFlow.onEach {
            if (isLockedByTimeLimit && !checkDownloaded()) {
                playWhenReady = false
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Recomputes only when nothing is cached or the cached entry belongs to another index. For
     * example, moving from index 2 to 3 replaces (2, true) with (3, getDownloaded()).
     */
    fun checkDownloaded(): Boolean {
        if (currentEpisodeDownloaded.value == null ||
            currentEpisodeDownloaded.value?.first != currentMediaIndex
        ) {
            currentEpisodeDownloaded.value = Pair(currentMediaIndex, getDownloaded())

        }
        return currentEpisodeDownloaded.value?.second ?: false
    }

    fun getDownloaded(): Boolean {
        val items = downloadManager.getDownloadedItems()
        // With no playlist loaded or an index outside the item list, this uri is null.
        val uri = loadedPlaylist?.items?.getOrNull(currentMediaIndex)?.uri
        return items.contains(uri)
    }

    var playWhenReady: Boolean
        get() = exoPlayer.playWhenReady
        set(value) {
            exoPlayer.playWhenReady = value
        }

    var speed: Float
        get() = exoPlayer.playbackParameters.speed
        set(value) {
            exoPlayer.setPlaybackSpeed(value)
        }

    fun release() {
        exoPlayer.release()
        timeLineCounter.release()
    }

    fun stop() {
        exoPlayer.stop()
    }

    /**
     * Does nothing while the duration is unknown. Otherwise it clamps, so -500 becomes 0 and a
     * position past the end becomes the duration.
     */
    fun seekTo(posMs: Long) {
        if (exoPlayer.duration == C.TIME_UNSET) return
        val safePosition = posMs.coerceIn(0L, exoPlayer.duration)
        exoPlayer.seekTo(safePosition)
    }

    val currentMediaIndex: Int
        get() {
            return exoPlayer.currentMediaItemIndex
        }

    val currentMediaItem: EpisodeId?
        get() {
            return loadedPlaylist?.items?.getOrNull(currentMediaIndex)?.id
        }

    val duration: Long
        get() {
            // An unknown duration is reported as 0, so callers never see C.TIME_UNSET.
            return if (exoPlayer.duration == C.TIME_UNSET) 0 else exoPlayer.duration
        }

    val currentPos: Long
        get() {
            return if (exoPlayer.currentPosition == C.TIME_UNSET) 0 else exoPlayer.currentPosition
        }

    val isMediaItemCompleted
        get() = currentPos > 0 && currentPos >= duration

    /**
     * Replaces the player's whole queue with the playlist's items, or with nothing if items is
     * null. The playlist is returned as is so the caller can store it.
     */
    private fun setupMediaItems(playlist: AudioPlaylist): AudioPlaylist {
        val items = playlist.items.orEmpty()
            .map { it.toMediaItem() }
        exoPlayer.clearMediaItems()
        exoPlayer.addMediaItems(items)
        return playlist
    }

    /**
     * -1 means no limit is set, and isLockedByTimeLimit and resetTimelineLimit depend on this
     * marker.
     */
    private var timeLimitToStopPlayer: Long = -1L

    fun setTimelineLimit(seconds: Long) {
        // The limit is relative to the counter's current value at the time of the call.
        timeLimitToStopPlayer = timeLineCounter.counterFlow.value + seconds
    }

    fun resetTimelineLimit() {
        timeLimitToStopPlayer = -1L
    }

    val isLockedByTimeLimit
        get(): Boolean =
            timeLimitToStopPlayer != -1L && timeLineCounter.counterFlow.value > timeLimitToStopPlayer

    fun playPlaylist(
        playlist: AudioPlaylist,
        startEpisodeId: EpisodeId,
        offsetMs: Long = -1L,
        startNow: Boolean = true,
    ) {
        // The work runs later on the main scope, after this call has returned. Any exception is
        // sent to the listener as a PlaybackException and also logged.
        coroutineScope.launch {
            try {
                loadedPlaylist = setupMediaItems(playlist)

                // Prepare and start playback
                exoPlayer.prepare()
                // The fallback 0 applies only when the playlist or its items are null.
                val startIndex = loadedPlaylist?.items?.indexOfFirst { it.id == startEpisodeId } ?: 0

                // -1 means "no offset", i.e. the item's default position
                exoPlayer.seekTo(startIndex, if (offsetMs == -1L) C.TIME_UNSET else offsetMs)

                // When startNow is false, the item is prepared and positioned but left paused.
                if (startNow) {
                    exoPlayer.play()
                } else {
                    exoPlayer.playWhenReady = false
                }
            } catch (e: Exception) {
                playerListener?.onError(PlaybackException("Failed to start playing", e, 2001))
                Log.e("AudioPlayer", "Failed to start playing", e)
            }
        }
    }

    /**
     * Keeps loadedPlaylist and the player queue in step so that index lookups match. With no
     * playlist loaded, only the player receives the item.
     */
    fun addMediaItem(audioPlaylistItem: AudioPlaylistItem) {
        loadedPlaylist?.items?.add(audioPlaylistItem)
        exoPlayer.addMediaItem(audioPlaylistItem.toMediaItem())
    }


    // Current state
    var loadedPlaylist: AudioPlaylist? = null

    private var playerListener: AudioPlayerListener? = null

    fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    val isCompleted: Boolean
        get() = exoPlayer.playbackState == Player.STATE_ENDED


    fun isLoading(): Boolean {
        return exoPlayer.playbackState == Player.STATE_BUFFERING
    }

    private val isEnded: Boolean
        get() = exoPlayer.playbackState == Player.STATE_ENDED


    fun getMusic(index: Int): AudioPlaylistItem? {
        // Returns null for an index outside the loaded items or when no playlist is loaded.
        return if (loadedPlaylist?.items.orEmpty().indices.contains<Int?>(index)) {
            loadedPlaylist?.items.orEmpty()[index]
        } else null
    }

    val playlistId get(): String = loadedPlaylist?.id ?: ""

    val subTitle get(): CharSequence = loadedPlaylist?.items?.getOrNull(currentMediaIndex)?.title ?: ""
    val title get(): CharSequence = loadedPlaylist?.title ?: ""


    fun setListener(listener: AudioPlayerListener) {
        playerListener = listener
    }

    private val exoPlayerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Reaching STATE_ENDED fires onPlaylistEnded before the general onStateChanged
            // callback.
            if (playbackState == Player.STATE_ENDED) {
                // invoke listeners
                playerListener?.onPlaylistEnded()
            }

            playerListener?.onStateChanged(playbackState)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Automatic advances report onNextPlaylistItem, and playlist changes report
            // onNewMediaItem. Seeks and other transition reasons are not passed on.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO && mediaItem != null) {
                // invoke listeners
                playerListener?.onNextPlaylistItem(currentMediaIndex)
            }
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && mediaItem != null) {
                playerListener?.onNewMediaItem(currentMediaIndex)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            playerListener?.onError(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playerListener?.onIsPlaying(isPlaying)
            // The counter runs only while audio is actually playing. Clearing the cached flag
            // makes the next counter check look up the download state again.
            timeLineCounter.doCounting(isPlaying)
            currentEpisodeDownloaded.value = null

        }
    }

    /**
     * Initializers and init blocks run in declaration order, so the listener is added here, after
     * exoPlayerListener has been assigned.
     */
    init {
        exoPlayer.addListener(exoPlayerListener)
    }

    fun moveNextItemIfThisCompleted() {
        // Advances only when the current item has finished and a next item exists. A missing
        // playlist gives -1, which fails the size test.
        val size = loadedPlaylist?.items?.size ?: -1
        if (isMediaItemCompleted && size>0 && currentMediaIndex + 1 < size) {
            exoPlayer.seekToNextMediaItem()
        }
    }

}
