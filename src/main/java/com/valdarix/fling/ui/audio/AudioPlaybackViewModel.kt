/*
 * Drives the audio player screen on top of AudioPlayerManager. playBook starts playback and a
 * once-per-second loop that republishes UI, button, timeline and unlock-price LiveData. It also
 * loads the book model, per-chapter download states and the user's review as flows. The view model
 * registers itself as a manager listener and an unlockRequired observer in init, and both are
 * removed in onCleared. Episode start and completion callbacks post review prompts, queue rewards,
 * autoplay the next episode through the unlock flow, and log analytics. Journey images follow the
 * loaded book and the playing episode.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.domain.data.BookWithBookmark
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.MarketingActivationAnalytics
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.AudioManagerListener
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.domain.usecase.VoiceSelectUseCase
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.event.MainActivityCommandEvent
import com.valdarix.fling.feature.appreview.AppReviewManager
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.pdo.ReviewPdo
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.review.usecase.LoadUserReviewUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Flattens a book into the player model. hasLockedChapter is true when any entry of
 * toChapterList(false) is locked.
 */
private fun BookWithBookmark.toPlayingBook() = AudioPlaybackViewModel.PlayingBookModel(
    id = id,
    chaptersCount = chaptersCount,
    hasLockedChapter = toChapterList(false).list.any { it.isLocked },
    imageRef = imageRef,
    title = title,
    hasText = hasText,
    isSeries = isSeries,
    hasVoices = hasVoices
)

class AudioPlaybackViewModel @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val localStorage: AppLocalStorage,
    private val appReviewManager: AppReviewManager,
    private val analytics: SwissKnifeAnalytics,
    private val marketingActivationAnalytics: MarketingActivationAnalytics,
    internal val audioPlayerManager: AudioPlayerManager,
    private val userRewardUseCase: UserRewardUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val crystalFlowUseCase: CrystalFlowUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val timeBalanceFlowUseCase: TimeBalanceFlowUseCase,
    private val journeyImagesUseCase: JourneyImagesUseCase,
    private val loadUserReviewUseCase: LoadUserReviewUseCase,
    private val remoteConfig: FlingRemoteConfig,
    val contentUnlocker: ContentUnlocker,
    private val voiceSelectUseCase: VoiceSelectUseCase,
    private val downloadStateUseCase: DownloadStateUseCase,
) : ViewModel(), AudioManagerListener {

    // This is the polling loop. Null means it is not running: assureUpdateJobRunning checks for
    // null, and stop sets it back to null so the next playBook starts the loop again.
    private var updateJob: Job? = null
    private var downloadStateJob: Job? = null
    // Each of these jobs is cancelled before it is relaunched, so at most one collector of each
    // kind is active.
    private var bookLoadJob: Job? = null
    private var bookLoadReviewsJob: Job? = null

    // Null before the first load and after shutDown. It drives journeyImageList through switchMap.
    val book = MutableLiveData<PlayingBookModel?>()
    private val userReview = MutableLiveData<ReviewPdo?>()

    val isPremium = premiumFlowUseCase().asLiveData()
    // Holds either 1 or null. distinctUntilChanged keeps observers from firing on every tick, even
    // though the value is reassigned every second.
    private val _activeUnlockCrystalPrice = MutableLiveData<Int?>(null)
    val activeUnlockCrystalPrice: LiveData<Int?> = _activeUnlockCrystalPrice.distinctUntilChanged()

    // Each balance emission recomputes the price. It becomes 1 when the balance is zero or below,
    // the user is not known to be premium, and the active episode is not downloaded. The manager's
    // unlock state is then reset.
    val timeCount = timeBalanceFlowUseCase().onEach {
        _activeUnlockCrystalPrice.value = if (it <= 0L && isPremium.value != true && !checkActiveEpisodeDownloaded()) 1 else null
        audioPlayerManager.resetUnlock()
    }.asLiveData()
    // Speed times 100, so 100 plays at normal speed and 150 at one and a half times.
    val playSpeedX100 = MutableLiveData(100)

    // Seeded from storage. toggleAutoplayMode writes to both this value and storage.
    val autoplayMode = MutableLiveData(localStorage.autoplayEnabled)

    val uiState = MutableLiveData<UiState>()
    val buttonsState = MutableLiveData<ButtonsState>()
    val timelineState = MutableLiveData<TimelineState>()
    val errorMessage = MutableLiveData<String>()

    // Both flags are raised only by onEpisodeCompleted on the last episode and cleared by
    // clearStateShowDialogs.
    val showReview = MutableStateFlow<Boolean>(false)
    val showRecommendes = MutableStateFlow<Boolean>(false)
    val continueModeActive = MutableLiveData<Boolean>(false)

    val chaptersDownloadState = MutableLiveData<List<DownloadState>?>()

    val pendingReward = MutableLiveData<RewardType>()

    // switchMap resubscribes whenever the book changes. A null book yields an empty list instead
    // of a query.
    val journeyImageList: LiveData<List<JourneyImageUi>> = book.switchMap{
        if(it == null){
            flow<List<JourneyImageUi>> {
                emit(emptyList())
            }
        }else{
            journeyImagesUseCase.getImageList(it.id)
        }.asLiveData()
    }

    // Recomputed when the image list or uiState changes. A uiState change forces the first image
    // of the current episode to be picked.
    val activeJourneyImage = MediatorLiveData<JourneyImageUi?>().apply {
        addSource(journeyImageList){ _ ->
            updateEpisodeJourney()
        }
        addSource(uiState){ _ ->
            updateEpisodeJourney(uiStateChanged = true)
        }
    }

    fun changeLockAfterPremiumChanged() {
        // Uses the same rule as timeCount, but reads the balance synchronously instead of waiting
        // for a flow emission.
        _activeUnlockCrystalPrice.value = if (timeBalanceTransactionUseCase.getBalance() <= 0L && isPremium.value != true && !checkActiveEpisodeDownloaded()) 1 else null
        audioPlayerManager.resetUnlock()
    }

    fun resetPendingReward() {
        pendingReward.value = RewardType.None
    }

    // Calling this repeatedly is harmless; only the first call while no loop runs starts one.
    private fun assureUpdateJobRunning() {
        if (updateJob != null) {
            return
        }

        updateJob = viewModelScope.launch {
            // ticks starts at 1 and is incremented before the check. The first periodic save
            // therefore happens on the 19th pass, about 19 seconds in, and then every 20 passes.
            var ticks = 1

            // Progress is saved every 20 ticks and whenever the playing book changes.
            var trackedBookId = audioPlayerManager.playingBook.value?.id
            while (true) {
                updateState()

                ticks++
                if (ticks % 20 == 0) {
                    audioPlayerManager.saveProgress(audioPlayerManager.playingBookCompleted)
                } else {
                    // A switch to a new non-null book saves at once. A switch that lands on a save
                    // tick is still caught on the next pass, because trackedBookId is only updated
                    // here.
                    val currentBookId = audioPlayerManager.playingBook.value?.id
                    if (currentBookId != null && currentBookId != trackedBookId) {
                        trackedBookId = currentBookId
                        audioPlayerManager.saveProgress(audioPlayerManager.playingBookCompleted)
                    }
                }

                // Cancellation by stop or by clearing the viewModelScope takes effect at this
                // suspension point.
                delay(1000)
            }
        }
    }

    // Kept in a field so that the same instance can be removed in onCleared. observeForever has no
    // lifecycle to detach it.
    private val observer = Observer<Boolean?> {
        updateActiveUnlockPrice()
    }

    init {
        audioPlayerManager.externalListeners.add(this)
        audioPlayerManager.unlockRequired.observeForever(observer)

        // Publishes the current player state at once, without waiting for the loop to start.
        updateState()
    }

    override fun onCleared() {
        super.onCleared()
        audioPlayerManager.unlockRequired.removeObserver(observer)
        audioPlayerManager.externalListeners.remove(this)
    }

    override fun onEpisodeStarted(episodeId: EpisodeId) {
        // A command is posted on the EventBus only when the review manager returns a value for
        // this episode.
        val fragmentCommandEvent = appReviewManager.onEpisodePlayStarted(episodeId)?.let {
            FragmentCommandEvent(onEpisodeStartedCommand(it, episodeId))
        }
        fragmentCommandEvent?.let { EventBus.getDefault().post(fragmentCommandEvent) }
    }

    override fun onEpisodeCompleted(episodeId: EpisodeId) {
        // The reward check runs in its own coroutine and is skipped for premium users or the
        // Default free-gifts group. The rest of this method does not wait for it.
        viewModelScope.launch {
            if (isPremium.value == true || FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value) return@launch
            if (!userRewardUseCase.hasReward(RewardType.FirstEpisode)) {
                pendingReward.value = RewardType.FirstEpisode
            }
        }

        // Without a loaded book, there is no autoplay, no analytics and no dialog.
        val bookModel = book.value ?: return
        // For example, episode index 4 of a 5-chapter book gives 5 < 5, which is false, so that
        // episode is the last one.
        val hasNext = episodeId.episodeIndex + 1 < bookModel.chaptersCount
        if (hasNext && autoplayMode.value == true) {
            // Autoplay goes through unlockEpisode, so the next episode still passes through the
            // unlock flow.
            unlockEpisode(episodeId.next())
        }

        marketingActivationAnalytics.onAudioEpisodeFinished(episodeId)
        analytics.log {
            val meta = bookMeta(bookModel.id)
            AnalyticsEvent.PlayerEpisodeFinished(
                bookMeta = meta,
                episodeIndex = episodeId.episodeIndex,
                hasMoreEpisodes = hasNext,
                voice = meta.voice,
                isAlternativeVoice = isAlternativeVoice(bookModel.id)
            )
        }

        if (!hasNext) {
            // A review is requested unless the loaded review belongs to this book. When it does,
            // recommendations are shown instead.
            if (bookModel.id != userReview.value?.id) {
                showReview.value = true
            } else {
                showRecommendes.value = true
            }
        }

    }

    fun clearStateShowDialogs() {
        showRecommendes.value = false
        showReview.value = false
    }

    // Based on the manager's unlockRequired flag rather than the balance. It runs on every tick
    // and on each flag change, so it overwrites values set by timeCount.
    private fun updateActiveUnlockPrice() {
        _activeUnlockCrystalPrice.value = if ((audioPlayerManager.unlockRequired.value == true) && !checkActiveEpisodeDownloaded()) 1 else null
    }

    // Reflects the manager's playing book, which can differ from book while a load is still
    // pending.
    val bookId: String? get() = (audioPlayerManager.playingBook.value)?.id

    // Playback is started before the book model loads. A negative chapterIndex is resolved later
    // from the playing item. continueMode is passed negated as the manager's third argument.
    fun playBook(source: String, id: String, chapterIndex: Int = -1, continueMode: Boolean = false, autoStart: Boolean = true, fromStart: Boolean = true, isChapterDownloaded: Boolean? = null) {
        assureUpdateJobRunning()
        clearStateShowDialogs()
        continueModeActive.value = continueMode
        audioPlayerManager.analyticsSource = source
        audioPlayerManager.playBook(id, chapterIndex, !continueMode, autoStart, fromStart)

        // Cancelling the earlier load keeps a previous book's flow from overwriting book after a
        // quick switch.
        bookLoadJob?.cancel()
        bookLoadJob = viewModelScope.launch {
            // Errors are recorded and end the flow, and book keeps its previous value.
            flingRepo.loadBook(id)
                    .catch { FirebaseCrashlytics.getInstance().recordException(it) }
                    .onEach {
                        val oldId = book.value?.id
                        val newBook = it.toPlayingBook()
                        // The download-state collection restarts on any model change. The journey
                        // image is reset and LocalPlayStarted is logged only when the book id
                        // itself changes.
                        if (book.value != newBook) {
                            book.value = newBook

                            collectDownloadState((0 until it.chapters.size).map { index -> EpisodeId(it.id, index) })

                            if (oldId != newBook.id) {
                                activeJourneyImage.value = null
                                analytics.log { AnalyticsEvent.LocalPlayStarted(bookMeta = bookMeta(it.id), episodeNumber = chapterIndex) }
                            }
                        }
                    }.collect()
        }

        bookLoadReviewsJob?.cancel()
        bookLoadReviewsJob = this.viewModelScope.launch {
            loadUserReviewUseCase.getReview(id).onEach {
                userReview.value = it
            }.collect()
        }
        // The prompt is skipped only when all three hold: no autostart, continue mode, and the
        // miniplayer as source.
        if (autoStart || !continueMode || source != "miniplayer")
            doActionIfNoTimeBalance(source = source, chapterIndex =  chapterIndex, isChapterDownloaded = isChapterDownloaded)
    }

    // A negative index falls back to the playing item, then to 0. The ad prompt needs isPremium to
    // be exactly false, so a premium status not yet known never triggers it.
    private fun doActionIfNoTimeBalance(source: String, chapterIndex: Int, isChapterDownloaded: Boolean?) {
        val chapterIndex = if (chapterIndex < 0) audioPlayerManager.getPlayingItemIndex()?.episodeIndex ?: 0 else chapterIndex
        val isChapterDownloaded = isChapterDownloaded ?: checkActiveEpisodeDownloaded(chapterIndex)
        if (getTimeBalance() <= 0L && isPremium.value == false && !isChapterDownloaded) {
            EventBus.getDefault().post(MainActivityCommandEvent {
                watchAdForTime(source)
            })
        }
    }

    // The emitted list is indexed by episode index, which checkActiveEpisodeDownloaded relies on.
    private fun collectDownloadState(episodes: List<EpisodeId>) {
        downloadStateJob?.cancel()
        downloadStateJob = viewModelScope.launch {
            downloadStateUseCase.getDownloadState(episodes).onEach { list ->
                chaptersDownloadState.value = list
            }.collect()
        }
    }

    // Only the episode index is used in the lookup. The result is false when no states are loaded,
    // the index is out of range, or isDownloaded is not true.
    fun checkActiveEpisodeDownloaded(chapterIndex: Int? = null): Boolean {

        val playingItemIndex = chapterIndex?.let { index -> EpisodeId(book.value?.id ?: "unknown", index) } ?: audioPlayerManager.getPlayingItemIndex()

        return playingItemIndex?.let {
            chaptersDownloadState.value?.getOrNull(it.episodeIndex)?.isDownloaded
        } == true

    }

    // updateJob is set back to null so that the next playBook can start the loop again.
    fun stop() {
        updateJob?.cancel()
        updateJob = null
        audioPlayerManager.stop()
    }

    fun shutDown() {
        stop()
        // Clearing book also empties journeyImageList through its switchMap.
        book.value = null
        audioPlayerManager.shutDown()
    }

    fun getCrystalCount() = crystalFlowUseCase.getCrystalBalanceNowOr0()

    fun getTimeBalance() = timeBalanceTransactionUseCase.getBalance()

    fun isAutoUnlockPopupEnabled() = localStorage.autoUnlockShow

    fun changeAutoUnlockPopupEnabled(value: Boolean) {
        localStorage.autoUnlockShow = value
    }

    val isPlaying
        get() = audioPlayerManager.isPlaying() ?: false

    // True only when a book is loaded, the manager reports playback as not running (null does not
    // count), and the playing book is marked completed.
    val isLoadedBookCompleted
        get() = book.value != null && audioPlayerManager.isPlaying() == false && audioPlayerManager.playingBookCompleted

    val currentProgress
        get() = audioPlayerManager.getCurrentProgress()

    private fun updateState() {
        // Once playback runs, continue mode ends.
        if (isPlaying) {
            continueModeActive.value = false
        }
        updateUiState()
        updateButtonsState()
        updateTimelineState()
        updateActiveUnlockPrice()
    }

    private fun updateTimelineState() {
        // The first value is the position and the second the duration. For example, 30000 of
        // 120000 gives 25, and a zero duration gives 0.
        audioPlayerManager.getTimeLineInfo()?.let {
            val progress = if (it.second != 0L) {
                (100F * it.first / it.second).roundToInt().coerceIn(0, 100)
            } else
                0
            timelineState.postValue(
                TimelineState(
                    formatForTimeline(it.first),
                    formatForTimeline(it.second),
                    progress
                )
            )
        }
    }

    private fun updateUiState() {
        val chapterIndex = audioPlayerManager.getPlayingItemIndex()
        val title = audioPlayerManager.getPlayingItemTitle()
        val newValue = UiState(chapterIndex, title)
        // The value is assigned only on a change, so activeJourneyImage, which resets its image on
        // uiState changes, reacts to an episode change rather than to every tick.
        if(uiState.value != newValue){
            uiState.value = newValue
        }
    }

    private fun updateButtonsState() {
        val buttonsStateNewValue = ButtonsState(
            showPrevButton = true,
            showNextButton = true,
            showPauseButton = audioPlayerManager.isPlaying() ?: false,
            showLoadingProgress = audioPlayerManager.isLoading() == true
        )
        // Posted on every tick without an equality check.
        buttonsState.postValue(buttonsStateNewValue)
    }

    private fun updateEpisodeJourney(uiStateChanged: Boolean = false){
        val episodeId = uiState.value?.episodeId
        val journeyImages = journeyImageList.value

        // Nothing happens until both the episode and the image list are known.
        if(episodeId != null && journeyImages != null){
            when{
                // Picks the episode's image with imageIndex 0, or null if there is none.
                uiStateChanged || activeJourneyImage.value == null ->
                    journeyImages.filter{ it.id.chapterIndex == episodeId.episodeIndex && it.id.imageIndex == 0 }.firstOrNull().let {
                        activeJourneyImage.value = it
                    }

                activeJourneyImage.value != null ->
                    journeyImages.firstOrNull{ it.id == activeJourneyImage.value?.id }.let {
                        activeJourneyImage.value = it
                    }
            }

        }
    }

    val controls: PlayerControls = object : PlayerControls {
        override fun play() {
            audioPlayerManager.play()
        }

        override fun pause() {
            audioPlayerManager.pause()
        }

        override fun prev(offsetMs: Int) {
            audioPlayerManager.seekRelative(-offsetMs)
        }

        override fun next(offsetMs: Int) {
            audioPlayerManager.seekRelative(offsetMs)
        }

        override fun seekTo(progress: Int) {
            // The percent becomes a fraction, so 50 seeks to 0.5.
            audioPlayerManager.seekFraction(progress / 100f)
        }

        override fun stop() {
            audioPlayerManager.stop()
        }

    }
    fun unlockEpisode(id: EpisodeId, source: String = "player") {
        // The unlock result is handed to applyUnlockStatus in a coroutine of this view model.
        contentUnlocker.unlockEpisode(false, id, source){
            viewModelScope.launch {
                applyUnlockStatus(it, this@AudioPlaybackViewModel)
            }
        }
    }

    fun setAnalyticSource(source: String) {
        audioPlayerManager.analyticsSource = source
    }

    data class UiState(val episodeId: EpisodeId?, val episodeDescription: String?)

    data class ButtonsState(
        var showPrevButton: Boolean,
        var showNextButton: Boolean,
        var showPauseButton: Boolean,
        var showLoadingProgress: Boolean
    )

    data class TimelineState(
        val start: String,
        val end: String,
        val progress: Int
    )

    interface PlayerControls {
        fun play()

        fun pause()

        fun prev(offsetMs: Int)

        fun next(offsetMs: Int)

        fun seekTo(progress: Int)

        fun stop()
    }

    private fun formatForTimeline(millis: Long): String {
        // Negative times show as blank. Hours wrap at 24. For example, 3723000 ms gives 1:02:03.
        if (millis < 0) return ""
        val seconds = millis / 1000 % 60
        val minutes = millis / 1000 / 60 % 60
        val hours = millis / 1000 / 60 / 60 % 24
        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }

    fun setPlaybackSpeed(newSpeedX100: Int) {
        playSpeedX100.value = newSpeedX100
        audioPlayerManager.setPlaySpeed(newSpeedX100)
    }

    fun toggleAutoplayMode() {
        // A null value counts as off, so the first toggle turns autoplay on.
        val newValue = autoplayMode.value != true
        autoplayMode.value = newValue
        localStorage.autoplayEnabled = newValue
    }

    data class PlayingBookModel(
        val id: String,
        val chaptersCount: Int,
        val hasLockedChapter: Boolean,
        val imageRef: String?,
        val title: String,
        val hasText: Boolean,
        val isSeries: Boolean,
        val hasVoices: Boolean
    )

    fun setActiveJourneyImage(id: JourneyImageId){
        val imagesList = journeyImageList.value

        imagesList?.apply {
            activeJourneyImage.value = this.firstOrNull { it.id == id }
        }
    }

    fun unlockActiveJourneyImage(){
        activeJourneyImage.value?.let {
            contentUnlocker.unlockJourneyImage(it.id, "player")
        }
    }

    fun setSelectedVoice(voice: String){
        (audioPlayerManager.playingBook.value)?.let {
            // Switching voice rewinds 15 seconds first, and only when the voice actually differs.
            if(it.selectedVoice != voice){
                audioPlayerManager.seekRelative(-15_000)
                voiceSelectUseCase.setVoice(it.id, voice)
            }
        }
    }

    fun checkEpisodeDownloaded(numberChapter: Int): Boolean {
        // Negative chapter numbers are clamped to 0.
        return checkActiveEpisodeDownloaded(if (numberChapter < 0) 0 else numberChapter)
    }
}
