/*
 * Drives audio playback of a book. playBook loads the book, takes the player from the audio
 * service's binder, builds a playlist of unlocked episodes and starts it at a bookmarked or
 * requested position. The player listener reports episode starts, completions, listening time and
 * book completion back into analytics, listeners and bookmarks. resetUnlock is called from most
 * entry points to reconcile the player's timeline limit with premium status, time balance and
 * download state, and it publishes unlockRequired. Long-running work runs on one main-thread scope
 * as jobs that each new request cancels and replaces, and release and shutDown tear those jobs and
 * the player down.
 */
package com.valdarix.fling.domain.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.valdarix.fling.analytics.ActiveUserSessionRecorder
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.usecase.BookmarkUseCase
import com.valdarix.fling.domain.usecase.ContinueListeningUseCase
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.event.AudioMediaButtonEvent
import com.valdarix.fling.event.MainActivityCommandEvent
import com.valdarix.fling.feature.audio.AudioAppService
import com.valdarix.fling.feature.audio.AudioOsService
import com.valdarix.fling.feature.audio.AudioPlayer
import com.valdarix.fling.feature.audio.AudioPlayerListener
import com.valdarix.fling.feature.audio.AudioPlaylist
import com.valdarix.fling.feature.audio.AudioPlaylistItem
import com.valdarix.fling.feature.chat.ChatManager
import com.valdarix.fling.feature.gifts.GiftManager
import com.valdarix.fling.feature.sound.SoundManager
import com.valdarix.fling.domain.manager.loadAndBindBook as bindBookAction
import com.valdarix.fling.repository.FlingBookRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt provides one instance, so the fields below hold the playback state that every screen
 * observing this manager shares.
 */
@Singleton
class AudioPlayerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val audioService: AudioAppService,
    premiumFlowUseCase: PremiumFlowUseCase,
    internal val timeBalanceManager: FlingTimeBalanceManager,
    private val continueListeningUseCase: ContinueListeningUseCase,
    internal val flingRepo: FlingBookRepo,
    private val bookmarkUseCase: BookmarkUseCase,
    val chatManager: ChatManager,
    val giftManager: GiftManager,
    internal val analytics: SwissKnifeAnalytics,
    private val userSessionRecorder: ActiveUserSessionRecorder,
    private val appLocalStorage: AppLocalStorage,
    internal val soundManager: SoundManager,
    private val downloadStateUseCase: DownloadStateUseCase
) {
    /**
     * Cancelled before each new playBook setup, so only the latest request goes on to assign the
     * player.
     */
    private var playerLaunchJob: Job? = null
    /**
     * Collects the player's timeline counter; replaced on every new playBook setup.
     */
    private var timeChangeJob: Job? = null

    /**
     * Assigned only at the end of playBook's setup coroutine and set back to null in shutDown;
     * while null, most public calls do nothing.
     */
    internal var player: AudioPlayer? = null

    /**
     * Stays empty until onError writes the playback exception's message.
     */
    val playingErrorMessage = MutableStateFlow("")
    /**
     * Set to true only when onPlaylistEnded finds that the last chapter ended; a new item, resumed
     * playback or a new book request sets it back to false.
     */
    var playingBookCompleted = false
        private set
    val playingBook = MutableLiveData<BookWithBookmark>()

    /**
     * Holds three states: playBook sets null while setting up, and resetUnlock then sets true or
     * false.
     */
    val unlockRequired = MutableLiveData(false)
    var externalListeners: MutableList<AudioManagerListener> = ArrayList()

    /**
     * Reported as the source of playlist-started episodes, unless autoplay is enabled.
     */
    var analyticsSource = "player"

    /**
     * Indexed by episode index; checkActiveEpisodeDownloaded reads it by position.
     */
    val chaptersDownloadState = MutableLiveData<List<DownloadState>>()

    private var bookBindJob: Job? = null
    private var downloadStateJob: Job? = null

    private val scope = MainScope()

    /**
     * Collected eagerly, so the value reads false until the premium flow first emits; each true
     * emission calls resetUnlock to lift the timeline limit.
     */
    val isPremium: StateFlow<Boolean> = premiumFlowUseCase
        .invoke()
        .onEach { premium -> if (premium) resetUnlock() }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Registered on the player in playBook; playEpisodeStartDate marks the start of the current
     * listening interval for analytics.
     */
    private val playerListener = object : AudioPlayerListener {
        var playEpisodeStartDate: TimeTrackPoint? = null

        // Returns early unless the loaded playlist belongs to the playing book and has at least
        // one item; the episode used is the player's current item, not the last playlist item.
        override fun onPlaylistEnded() {
            val episodeId = player?.loadedPlaylist?.id?.takeIf { it == playingBook.value?.id }
                ?.let { player?.loadedPlaylist?.items?.lastOrNull() }
                ?.let { player?.currentMediaItem } ?: return
            // The book counts as complete when the current episode is the last chapter: with 5
            // chapters, episodeIndex 4 gives 4 + 1 == 5. Saving with completed = true clears the
            // continue-listening entry.
            val completed = playingBook.value?.chapters?.let { chapters ->
                val playingEpisodeIndex = episodeId.episodeIndex + 1
                chapters.size == playingEpisodeIndex
            } ?: false
            if (completed) {
                playingBookCompleted = true
                saveProgress(true)
            }
            // Completion callbacks and the unlock check run only when the player reports the
            // current item as finished.
            if (player?.isMediaItemCompleted == true) {
                callEpisodeCompleted(episodeId)
                checkForUnlock(episodeId)
            }
        }

        // Restarts the download-state collection for just the playlist's episodes, replacing the
        // collection over the whole book that playBook started.
        override fun onNextPlaylistItem(index: Int) {
            player?.loadedPlaylist?.items?.let { playlistItems ->
                collectDownloadState(playlistItems.map { it.id })
            }
            player?.loadedPlaylist?.items?.getOrNull(index)?.let { nextItem ->
                val source = if (appLocalStorage.autoplayEnabled) "autoplay" else analyticsSource
                callEpisodeStarted(nextItem.id)
                // Starting the next item also reports the previous episode, found through prev(),
                // as completed.
                callEpisodeCompleted(nextItem.id.prev())
                analytics.log { episodeStartedFromPlaylist(this, nextItem.id, source) }
                // Closes the running interval first so that time from the previous item is not
                // counted against the new one.
                playEpisodeStartDate?.let { reportEpisodeTimeListened(it) }
                playEpisodeStartDate =
                    TimeTrackPoint(nextItem.id, System.currentTimeMillis())
            }
            playingBookCompleted = false
        }

        override fun onError(error: PlaybackException) {
            playingErrorMessage.value = error.message ?: "Playback error"
        }

        override fun onNewMediaItem(index: Int) {

        }

        override fun onStateChanged(playbackState: Int) {
        }

        // Every play or pause change goes to the session recorder. Starting playback opens a
        // listening interval for the current item, and stopping it reports the interval and clears
        // it so the same interval is never reported twice.
        override fun onIsPlaying(isPlaying: Boolean) {
            if (isPlaying) {
                userSessionRecorder.onPlaybackStarted()
            } else {
                userSessionRecorder.onPlaybackFinished()
            }
            if (isPlaying) {
                playingBookCompleted = false
                player?.currentMediaItem?.let { newEpisodeId ->
                    playEpisodeStartDate =
                        TimeTrackPoint(newEpisodeId, System.currentTimeMillis())
                    analytics.log { this@AudioPlayerManager.episodeStartedOnIsPlaying(this, newEpisodeId) }
                }
            } else {
                playEpisodeStartDate?.let { reportEpisodeTimeListened(it) }
                playEpisodeStartDate = null
            }
        }

        private fun callEpisodeStarted(episodeId: EpisodeId) {
            externalListeners.forEach { listener ->
                listener.onEpisodeStarted(episodeId)
            }
        }

        private fun callEpisodeCompleted(episodeId: EpisodeId) {
            // The finished-episode count for gifts is raised with the current premium state before
            // the listeners are notified.
            giftManager.increaseFinishedEpisodes(isPremium.value)
            externalListeners.forEach { listener ->
                listener.onEpisodeCompleted(episodeId)
            }
        }
    }

    /**
     * Playback may continue when there is a positive balance, premium status, or a downloaded
     * active episode. Premium removes the timeline limit; otherwise the limit becomes the balance,
     * which can be 0 when only the download qualifies. If none of these holds, only unlockRequired
     * changes and the limit is left as it was.
     */
    fun resetUnlock() {
        val balanceSeconds = timeBalanceManager.balanceSeconds
        if (balanceSeconds > 0
            || isPremium.value
            || checkActiveEpisodeDownloaded()
        ) {
            if (isPremium.value) {
                player?.resetTimelineLimit()
            } else {
                player?.setTimelineLimit(balanceSeconds)
            }
            unlockRequired.value = false
        } else {
            unlockRequired.value = true
        }
    }

    /**
     * Only balance increases reach the player: with prevBalance at 60, a new value of 120 sets the
     * limit to 120, and a later 90 is ignored. prevBalance advances only while a player exists, so
     * a rise seen with no player is compared again on the next emission.
     */
    init {
        timeBalanceManager.balanceFlow
            .onEach {
                if (prevBalance < it) {
                    player?.let { player ->
                        if (isPremium.value) {
                            player.resetTimelineLimit()
                        } else {
                            player.setTimelineLimit(it)
                        }
                        prevBalance = it
                    }
                }
            }.launchIn(scope)
    }

    private var prevBalance = -1L
    /**
     * Set by onChapterUnlocked and cleared by playBook; while true, checkPlaylistUpdated jumps to
     * the last item instead of appending.
     */
    private var autoPlayUpdatedPlaylist = false

    /**
     * The interval is truncated to whole seconds, and zero results are not logged; for example,
     * 900 ms becomes 0.
     */
    private fun reportEpisodeTimeListened(timeTrackPoint: TimeTrackPoint) {
        val chapterIndex = timeTrackPoint.episodeId.episodeIndex
        val timeListenedSeconds =
            TimeUnit.MILLISECONDS.toSeconds(timeTrackPoint.intervalTo(System.currentTimeMillis()))
        if (timeListenedSeconds > 0) {
            analytics.log(
                timeTrackPoint.reportEpisodeTimeListened(
                    chapterIndex,
                    timeListenedSeconds
                )
            )
        }
    }

    /**
     * Delegates entirely to resetUnlock.
     */
    private fun checkForUnlock(episodeId: EpisodeId) {
        resetUnlock()
    }

    /**
     * A chapterIndex of -1 means the bookmark's chapter and position. The same book and chapter
     * only resume playback, unless the bookmark was last active from "text"; every other case
     * rebuilds the player and playlist.
     */
    fun playBook(
        bookId: String,
        chapterIndex: Int = -1,
        startNow: Boolean = false,
        autoStart: Boolean = true,
        fromStart: Boolean = true
    ) {
        val haveSameBook = bookId == playingBook.value?.id
        val haveSameChapter = when {
            chapterIndex == -1 -> true
            // With no player yet, an explicit chapter always counts as a different chapter.
            player != null -> chapterIndex == player?.currentMediaItem?.episodeIndex
            else -> false
        }

        val searchByText = playingBook.value?.lastActiveFrom == "text"

        if (haveSameBook && haveSameChapter && !searchByText) {
            // A null player makes isPlaying() null, which passes the != true check; play() then
            // does nothing.
            if (isPlaying() != true && autoStart && (unlockRequired.value != true || isPremium.value)) {
                play()
            }
        } else {
            playingBookCompleted = false

            playerLaunchJob?.cancel()
            playerLaunchJob = scope.launch {
                val book = loadAndBindBook(bookId)

                // Download state is collected for every chapter of the book, not only the playable
                // ones.
                val fullDownloadState =
                    book.chapters.mapIndexed { index, _ ->
                        EpisodeId(book.id, index)
                    }
                collectDownloadState(fullDownloadState)

                val startingChapter = when (chapterIndex) {
                    -1 -> book.bookmark.chapter
                    else -> chapterIndex
                }
                // The bookmark progress is converted by getTimeFromProgress, scaled by 1000 and
                // truncated; for example, 12.5 becomes 12500, used as the start position in
                // milliseconds.
                val duration = (book.getTimeFromProgress(book.bookmark.progress) * 1000L).toLong()
                // An explicit chapter starts at 0 when fromStart is true; otherwise it uses the
                // bookmark's offset, even though that offset belongs to the bookmark's chapter.
                val startingPosition = when (chapterIndex) {
                    -1 -> duration
                    else -> if (fromStart) 0L else duration
                }
                val episodeId = EpisodeId(bookId, startingChapter)
                autoPlayUpdatedPlaylist = false
                // Null marks the unlock state as pending until the resetUnlock call below settles
                // it.
                unlockRequired.value = null
                // Registering is guarded because EventBus rejects a second registration; stop()
                // unregisters.
                if (!EventBus.getDefault().isRegistered(this@AudioPlayerManager)) {
                    EventBus.getDefault().register(this@AudioPlayerManager)
                }
                // At this point this.player still refers to the previous player, or is null,
                // because the new one is assigned only after playback starts.
                resetUnlock()
                val playerService: AudioOsService.AudioBinder = audioService.getBinder()
                val player = playerService.player

                timeChangeJob?.cancel()
                // Each counter emission reapplies the time limit, with the starting chapter boxed
                // in an IntRef.
                timeChangeJob = player.timeLineCounter.counterFlow
                    .onEach { applyTimeLimit(Ref.IntRef().apply { element = startingChapter }, player) }
                    .launchIn(scope)

                // The limit is set before the playlist starts, so playback never begins
                // unrestricted for a non-premium user.
                if (isPremium.value) {
                    player.resetTimelineLimit()
                } else {
                    player.setTimelineLimit(timeBalanceManager.balanceSeconds)
                }

                player.setListener(playerListener)
                val playlist =
                    buildAudioPlaylist(book, episodeId, isPremium.value)
                player.playPlaylist(playlist, episodeId, startingPosition, startNow)

                // Assigned after playPlaylist, so callers see the new player and book only once
                // playback has been requested.
                this@AudioPlayerManager.player = player
                playingBook.value = book
            }
        }
    }

    /**
     * Takes the repository's first emission. Binding runs as its own job, replacing any earlier
     * one, and the method returns without waiting for it.
     */
    private suspend fun loadAndBindBook(bookId: String): BookWithBookmark {
        val book = flingRepo.loadBook(bookId).first()
        bookBindJob?.cancel()
        bookBindJob = scope.launch {
            bindBookAction(bookId)
        }
        return book
    }


    /**
     * Only one download-state collection runs at a time; each call cancels the previous one.
     */
    private fun collectDownloadState(episodes: List<EpisodeId>) {
        downloadStateJob?.cancel()
        downloadStateJob = scope.launch {
            downloadStateUseCase.getDownloadState(episodes)
                .onEach { updateChaptersDownloadState(it) }
                .collect()
        }
    }

    /**
     * With an index, the check uses that chapter of the playing book; without one, it uses the
     * playlist's active episode. Only the episode index is looked up, and a missing list or an
     * out-of-range index gives false.
     */
    internal fun checkActiveEpisodeDownloaded(chapterIndex: Int? = null): Boolean {
        val toCheck = if (chapterIndex != null) {
            val bookId = playingBook.value?.id ?: "unknown"
            EpisodeId(bookId, chapterIndex)
        } else {
            player?.loadedPlaylist?.activeEpisodeId
        }
        val downloadStates = chaptersDownloadState.value
        return toCheck != null && downloadStates?.getOrNull(
            toCheck.episodeIndex
        )?.isDownloaded == true
    }

    /**
     * Rebuilds the playlist with the current premium state and compares it with the player. If the
     * first URI differs, the whole playlist is replaced while keeping the current item and
     * position. If it only grew, the player either jumps to the last item after an unlock or
     * appends the tail: 3 loaded items and 5 built items appends items 3 and 4. An empty player is
     * left alone.
     */
    internal suspend fun checkPlaylistUpdated(book: BookWithBookmark) {
        val activeEpisode =
            player?.loadedPlaylist?.activeEpisodeId ?: EpisodeId(book.id, 0)
        val playlist = buildAudioPlaylist(book, activeEpisode, isPremium.value)
        val mediaItemsCount = player?.exoPlayer?.mediaItemCount ?: 0
        if (mediaItemsCount > 0) {
            val newPlaylistFirstEpisode =
                player?.exoPlayer?.getMediaItemAt(0)?.localConfiguration?.uri
            if (newPlaylistFirstEpisode != null && newPlaylistFirstEpisode.toString() != playlist.items.firstOrNull()?.uri) {
                val startingEpisode = player?.currentMediaItem ?: playlist.items.first().id
                val startingTime = player?.currentPos ?: 0L
                player?.playPlaylist(playlist, startingEpisode, startingTime)
            } else if (playlist.items.size > (player?.exoPlayer?.mediaItemCount ?: 0)) {
                if (autoPlayUpdatedPlaylist) {
                    player?.playPlaylist(playlist, playlist.items.last().id)
                    autoPlayUpdatedPlaylist = false
                } else {
                    val added =
                        playlist.items.subList(player?.exoPlayer?.mediaItemCount ?: 0, playlist.items.size)
                    added.forEach { item -> player?.addMediaItem(item) }
                }
                resetUnlock()
            }
        }
    }

    // A locked episode before the active one drops what was collected so far;
    // a locked one at or after it ends the playlist.
    private suspend fun buildAudioPlaylist(
        book: BookWithBookmark,
        activeEpisode: EpisodeId,
        premium: Boolean
    ): AudioPlaylist {
        val episodes = book.getAllEpisodes(premium)
        val audioPlaylistItems = mutableListOf<AudioPlaylistItem>()
        var hasLockedEpisodes = false
        // Example with episodes 0 to 5 and active episode 3: a locked episode 1 clears [0] and
        // collection continues from 2; a locked episode 4 stops the loop with hasLockedEpisodes
        // set, which gives a playlist of 2 and 3.
        for (episode in episodes) {
            if (!episode.isLocked) {
                audioPlaylistItems.add(
                    AudioPlaylistItem(
                        id = episode.id,
                        title = episode.title,
                        uri = episode.contentUri
                    )
                )
            } else {
                if (episode.id.episodeIndex < activeEpisode.episodeIndex) {
                    audioPlaylistItems.clear()
                } else {
                    hasLockedEpisodes = true
                    break
                }
            }
        }
        return AudioPlaylist(
            book.id,
            book.title,
            activeEpisode,
            hasLockedEpisodes,
            audioPlaylistItems
        )
    }

    /**
     * The flag is consumed by the next checkPlaylistUpdated, which then jumps to the newly added
     * last item.
     */
    fun onChapterUnlocked() {
        resetUnlock()
        autoPlayUpdatedPlaylist = true
    }

    /**
     * An idle player must be prepared before playWhenReady can start it; afterwards, a finished
     * current item is skipped.
     */
    fun play() {
        resetUnlock()
        player?.let {
            if (it.exoPlayer.playbackState == Player.STATE_IDLE)
                it.exoPlayer.prepare()
            it.playWhenReady = true
            it.moveNextItemIfThisCompleted()
        }
    }

    fun pause() {
        resetUnlock()
        player?.playWhenReady = false
    }

    /**
     * The new position is clamped to the track: at 5000 ms with an offset of -10000, the result is
     * 0.
     */
    fun seekRelative(offsetMs: Int) {
        resetUnlock()
        player?.let {
            val newPosition = (it.currentPos + offsetMs).coerceIn(0L, it.duration)
            it.seekTo(newPosition)
        }
    }

    /**
     * The position is a fraction of the duration with no clamp: 0.25 of 200000 ms seeks to 50000.
     */
    fun seekFraction(progress: Float) {
        resetUnlock()
        player?.let {
            val newPosition = (it.duration * progress).toLong()
            it.seekTo(newPosition)
        }
    }

    /**
     * The speed is given in hundredths: 150 becomes 1.5.
     */
    fun setPlaySpeed(speedX100: Int) {
        player?.speed = speedX100 / 100f
    }

    fun getTimeLineInfo(): Pair<Long, Long>? {
        return player?.let { Pair(it.currentPos, it.duration) }
    }

    /**
     * Cancels every job and releases the player but keeps the reference; only shutDown clears it.
     */
    fun release() {
        resetUnlock()
        pause()
        playerLaunchJob?.cancel()
        timeChangeJob?.cancel()
        bookBindJob?.cancel()
        downloadStateJob?.cancel()
        player?.release()
    }


    fun getPlayingItemIndex(): EpisodeId? {
        return player?.currentMediaItem
    }

    /**
     * The title is looked up by the player's current index in the loaded playlist and is null when
     * that index is out of range.
     */
    fun getPlayingItemTitle(): String? {
        return player?.let { player ->
            player.loadedPlaylist
                ?.items?.getOrNull(player.currentMediaIndex)?.title
        }
    }

    fun isPlaying(): Boolean? {
        return player?.isPlaying()
    }

    fun isLoading(): Boolean? {
        return player?.isLoading()
    }

    /**
     * Returns null for a zero duration so that the division below cannot divide by zero; 30000 of
     * 120000 gives 0.25.
     */
    fun getCurrentProgress(): Float? {
        val position: Long = player?.currentPos ?: 0
        return if ((player?.duration ?: 0) == 0L) null
        else position.toFloat() / (player?.duration ?: 1)
    }

    /**
     * Does nothing without a current item. A completed save clears the continue-listening book,
     * and any other save records it. The position is stored in seconds, and progress is a
     * fraction, or null when the duration is 0.
     */
    fun saveProgress(completed: Boolean = false) {
        player?.currentMediaItem?.let { episodeId ->
            player?.currentPos?.let { currentPos ->
                if (completed) continueListeningUseCase.clearBookId()
                else continueListeningUseCase.saveBookId(episodeId.bookId)
                bookmarkUseCase.setBookmark(
                    episodeId = episodeId,
                    completed = completed,
                    episodePositionSec = currentPos / 1000f,
                    lastActiveFrom = "audio",
                    progress =
                        if ((player?.duration ?: 0) == 0L) null
                        else currentPos.toFloat() / (player?.duration ?: 1)
                )
            }
        }

    }

    /**
     * Unregisters from EventBus; the next playBook setup registers again.
     */
    fun stop() {
        pause()
        player?.stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Disconnecting and posting the shutdown event happen only when a player existed, so a
     * repeated call posts nothing.
     */
    fun shutDown() {
        stop()
        release()
        playingBook.value = null
        if (player != null) {
            player = null
            audioService.disconnect()
            EventBus.getDefault().post(MainActivityCommandEvent(AudioPlayerManagerShutDown))
        }
    }

    /**
     * Logs only while a book is loaded, and the chapter defaults to 0 when there is no current
     * item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mediaButtonEvent: AudioMediaButtonEvent) {
        val bookId = playingBook.value?.id
        if (bookId != null) {
            analytics.log(
                mediaButtonLog(
                    bookId = bookId,
                    action = mediaButtonEvent.action,
                    chapterIndex = player?.currentMediaItem?.episodeIndex ?: 0
                )
            )
        }
    }

    /**
     * Polls once a second for as long as it is collected. The duration is floored at 1 to avoid a
     * division by zero, and distinctUntilChanged drops snapshots that SimpleState's equality
     * considers unchanged.
     */
    fun simpleAudioStateFlow(): Flow<SimpleState> = flow {
        while (true) {
            val bookId = playingBook.value?.id ?: ""
            val chapterIndex =
                player?.currentMediaItem?.episodeIndex ?: -1
            val timePos =
                player?.currentPos?.toFloat() ?: 0f
            val duration = (player?.duration ?: 0L).coerceAtLeast(1L)
            val progress = timePos / duration
            val isPlaying = player?.isPlaying() ?: false
            emit(SimpleState(bookId, chapterIndex, progress, isPlaying))
            delay(1000L)
        }
    }.distinctUntilChanged()
}
