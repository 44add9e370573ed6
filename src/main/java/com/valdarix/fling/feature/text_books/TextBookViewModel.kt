/*
 * Backs a text reader for one book. loadBook hands each book emission to TextBookLoader, and
 * getSectionsFromUri reads the text of the current chapter and its neighbours into
 * allChaptersWithText. prepareTextList then flattens the cached text into resultItemsList for the
 * adapter. Navigation methods must set currentChapter before they reload, because both the loading
 * and the list building read it. Reading progress is saved only after large enough changes.
 * Completed episodes live in a StateFlow that is updated locally first and then merged from
 * storage.
 */
package com.valdarix.fling.feature.text_books

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.PurchaseStatus
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.BaseBookUseCase
import com.valdarix.fling.domain.usecase.BookSeriesNextUseCase
import com.valdarix.fling.domain.usecase.BookSeriesUi
import com.valdarix.fling.domain.usecase.CompleteEpisodeUseCase
import com.valdarix.fling.domain.usecase.ContinueListeningUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.EpisodeDownloadUseCase
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.feature.text_books.data.TextEpisodeUi
import com.valdarix.fling.feature.text_books.usecase.SaveTextBookmarkUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.review.usecase.LoadUserReviewUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * flingRepo, premiumFlowUseCase, bookSeriesUseCase and contentUnlocker are not private, so code in
 * the module holding this instance, such as the TextBookLoader built in loadBook, can reach them.
 */
class TextBookViewModel @Inject constructor(
    internal val flingRepo: FlingBookRepo,
    private val appLocalStorage: AppLocalStorage,
    crystalFlowUseCase: CrystalFlowUseCase,
    private val baseBookUseCase: BaseBookUseCase,
    internal val premiumFlowUseCase: PremiumFlowUseCase,
    private val saveTextBookmarkUseCase: SaveTextBookmarkUseCase,
    private val continueListeningUseCase: ContinueListeningUseCase,
    private val journeyImagesUseCase: JourneyImagesUseCase,
    private val userRewardUseCase: UserRewardUseCase,
    private val loadUserReviewUseCase: LoadUserReviewUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    val contentUnlocker: ContentUnlocker,
    private val episodeDownloadUseCase: EpisodeDownloadUseCase,
    private val remoteConfig: FlingRemoteConfig,
    internal val bookSeriesUseCase: BookSeriesNextUseCase,
    private val downloadStateUseCase: DownloadStateUseCase,
    @ApplicationContext private val context: Context,
    private val completeEpisodeUseCase: CompleteEpisodeUseCase,
) : ViewModel() {

    /**
     * saveTextBookmark reads the book id from here, and checkChangeBookEnded reads the episode
     * count; while it is unset, no bookmark is saved.
     */
    val bookModel = MutableLiveData<BaseBookUi>()
    /**
     * A mixed list of nulls, ChapterButton values, ChapterSeparator and TextSection items, image
     * and series entries, and episode ids; prepareTextList assigns it only when the content
     * changes.
     */
    val resultItemsList = MutableLiveData<List<Any?>>()
    val crystalCounter = crystalFlowUseCase().asLiveData()
    /**
     * Indexed by chapter position, which is how checkEpisodeDownloaded(Int) reads it.
     */
    val chaptersDownloadState = MutableLiveData<List<DownloadState>>()
    /**
     * Cancelled before each new collection, so only one download-state collector runs at a time.
     */
    private var downloadStateJob: Job? = null
    /**
     * Starts empty and receives a message only when a host lookup fails while chapter text is
     * loading.
     */
    val errorMessage = MutableStateFlow<String>("")
    val chapters = MutableLiveData<List<TextEpisodeUi>>()
    val images = MutableLiveData<List<JourneyImageUi>>()

    var startedEventLogged = false

    /**
     * A pair of chapter index and progress fraction within that chapter.
     */
    val startingProgress = MutableLiveData<Pair<Int, Float>>()
    /**
     * Zero-based index into chapters. While it is null, getSectionsFromUri loads nothing and only
     * rebuilds the list.
     */
    val currentChapter = MutableLiveData<Int>()
    val pendingReward = MutableLiveData<RewardType>()
    val showReview = MutableLiveData<Boolean>()
    val isTimerRunning = MutableLiveData(true)
    /**
     * Counts addTimeWithoutScroll calls since the last resetTimeWithoutScroll.
     */
    val timeWithoutScrolling = MutableLiveData(0)
    val bookEnded = MutableLiveData(false)
    val canPlayPremiumBooks = premiumFlowUseCase().asLiveData()
    /**
     * Together with lastSavedChapter, this holds the last values passed to saveTextBookmark and is
     * used by saveProgress to throttle writes.
     */
    var lastSavedProgress = 0f
    var lastSavedChapter = 0

    /**
     * Chapter index mapped to its built sections. It is synchronized because IO coroutines write
     * to it while prepareTextList reads it on the main thread. Only successful reads are stored,
     * so a failed chapter is retried on the next call.
     */
    val allChaptersWithText: MutableMap<Int, List<Any?>> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Set to 0 when an unlock starts, 2 when the purchase status is Success and 1 otherwise.
     */
    val initialEpisodeUnlockCode = MutableLiveData<Int>()

    val nextBookSeries = MutableLiveData<BookSeriesUi>()
    val completedEpisodes = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Fallback for checkEpisodeDownloaded(Int) when no per-chapter state exists.
     */
    val chapterIsDownloaded = MutableStateFlow<Boolean>(false)

    internal fun getSectionsFromUri(chapters: List<TextEpisodeUi>, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no current chapter, the list is still built from whatever is already cached.
            val chapterNumber = currentChapter.value ?: run {
                prepareTextList(chapters)
                return@launch
            }
            // Loads a window of the previous, current and next chapter; for chapter 4 that is
            // indexes 3, 4 and 5. At chapter 0 the index -1 is skipped by getOrNull.
            for (i in chapterNumber - 1..chapterNumber + 1) {
                val newSection = mutableListOf<Any?>()
                val chapterData = chapters.getOrNull(i)
                // Chapters already in the cache are not read again.
                if (chapterData != null && allChaptersWithText[i] == null) {
                    try {

                        // A downloaded copy is read from disk; without one, the text is streamed
                        // from contentTextUri as a URL.
                        val file =
                            episodeDownloadUseCase.getDownloadedTextFile(chapterData.contentTextUri)

                        val reader = if (file == null) {
                            BufferedReader(InputStreamReader(URL(chapterData.contentTextUri).openStream()))
                        } else {
                            BufferedReader(InputStreamReader(FileInputStream(file)))
                        }

                        // use closes the reader even when reading throws.
                        reader.use {
                        var line = reader.readLine()

                        // The first item carries the one-based episode number, i + 1, with running
                        // number 1.
                        newSection.add(
                            TextSection(
                                1,
                                context.getString(R.string.text_episode_number, i + 1),
                                false,
                                true,
                                i
                            )
                        )
                        // The second item is the title, or a single space when the title starts
                        // with "Chapter".
                        newSection.add(
                            TextSection(
                                2,
                                if (chapterData.title.startsWith("Chapter")) " "
                                else chapterData.title,
                                true,
                                false,
                                i
                            )
                        )

                        // Each text line becomes its own section, numbered from 3 after the two
                        // headers.
                        var counter = 3
                        while (line != null) {
                            newSection.add(TextSection(counter, line, false, false, i))
                            counter++
                            line = reader.readLine()
                        }
                        }
                        // Stored only after the whole file is read, so a partial chapter never
                        // enters the cache.
                        allChaptersWithText[i] = newSection
                    } catch (e: MalformedURLException) {
                        Log.e("TextBookViewModel", e.message.toString())
                    } catch (e: IOException) {
                        // Only host resolution failures reach the user as a message; other IO
                        // errors are just logged.
                        if (e.message?.startsWith("Unable to resolve host") == true) {
                            errorMessage.emit(context.getString(R.string.snack_check_internet))
                        }
                        Log.e("TextBookViewModel", e.message.toString())
                    }
                }
            }
            // Runs even when some chapters failed; a missing current chapter then shows the
            // no-connection layout.
            prepareTextList(chapters)
        }
    }

    fun saveNewFontSize(value: Int) {
        appLocalStorage.fontSize = value
    }

    /**
     * Assigns only on a real change, so observers are not notified with the same value again.
     */
    fun changeTimerRunning(value: Boolean) {
        if (isTimerRunning.value != value) {
            isTimerRunning.value = value
        }
    }

    fun addTimeWithoutScroll() {
        timeWithoutScrolling.value = timeWithoutScrolling.value?.plus(1)
        // The timer stops once the counter passes 60; starting from a reset, that happens on the
        // 61st call.
        if ((timeWithoutScrolling.value ?: 0) > 60) {
            isTimerRunning.value = false
        }
    }

    fun resetTimeWithoutScroll() {
        timeWithoutScrolling.value = 0
    }

    fun saveNewTheme(isLightMode: Boolean) {
        appLocalStorage.textTheme = isLightMode
    }

    val newFontSize: Int
        get() = appLocalStorage.fontSize

    val newTheme: Boolean
        get() = appLocalStorage.textTheme

    /**
     * Read from the use case on every access; nothing is cached.
     */
    val timeBalance get() = timeBalanceTransactionUseCase.getBalance()

    fun downloadEpisode(episodeId: EpisodeId) {
        viewModelScope.launch { episodeDownloadUseCase.startDownload(episodeId) }
    }

    fun changeShowReview(value: Boolean) {
        showReview.value = value
    }

    fun changeBookEnded(value: Boolean) {
        bookEnded.value = value
    }

    fun loadBook(
        bookId: String,
        numberChapter: Int,
        context: Context,
        fromStart: Boolean,
        chapterIsDownload: Boolean,
        chapterProgress: Float,
    ) {
        // Every book emission builds a fresh TextBookLoader. An exception goes to
        // LoadBookErrorHandler and ends the collection.
        viewModelScope.launch {
            baseBookUseCase.getBook(bookId)
                .onEach { book ->
                    // The loader sets the book, the chapter list, the starting progress (the saved
                    // bookmark without chapter arguments) and loads the text.
                    TextBookLoader(this@TextBookViewModel, bookId, numberChapter, fromStart, chapterProgress, chapterIsDownload, context).load(book)
                }
                .catch { LoadBookErrorHandler(this@TextBookViewModel, context).handle(it) }
                .collect()
        }
    }

    internal fun getStartingProgress(
        numberChapter: Int,
        fromStart: Boolean,
        currentBaseProgress: Pair<Int, Float>,
        chapterProgress: Float,
    ): Pair<Int, Float> {
        // && binds tighter than ||. For (3, false, saved (1, 0.4), -1f) the saved pair (1, 0.4)
        // wins; with fromStart true the result is (3, -1f).
        return if (chapterProgress != -1f && numberChapter != -1 || numberChapter != -1 && fromStart) {
            Pair(numberChapter, chapterProgress)
        } else currentBaseProgress
    }

    fun loadReviews() {
        viewModelScope.launch {
            val firstLaunchReward = userRewardUseCase.hasReward(RewardType.ReviewBook)
            // Only ever sets showReview to true, and only when the ReviewBook reward is not yet
            // held.
            if (firstLaunchReward.not()) {
                showReview.value = true
            }
        }
    }

    fun loadReviews(id: String) {
        viewModelScope.launch {
            // Every null review emission re-runs the reward check for as long as the scope lives.
            loadUserReviewUseCase.getReview(id)
                .onEach { if (it == null) loadReviews() }
                .collect()
        }
    }

    fun loadImages(bookId: String) {
        viewModelScope.launch {
            // Replaced on each emission; prepareTextList filters it by chapter.
            journeyImagesUseCase.getImageList(bookId)
                .onEach { images.value = it }
                .collect()
        }
    }

    internal fun collectDownloadState() {
        downloadStateJob?.cancel()
        downloadStateJob = viewModelScope.launch {
            // Needs chapters to be set already; without them the job ends at once.
            val ids = chapters.value
                ?.map { it.id }
                ?: return@launch
            downloadStateUseCase.getDownloadState(ids)
                .onEach {
                    chaptersDownloadState.value = it
                    // The full state is stored first, then the current chapter's flag is derived
                    // from it.
                    checkEpisodeDownloaded(it)
                }
                .collect()
        }

    }

    fun checkCompleteChapter(): Boolean {
        // With no current chapter the index -1 is checked, which matches only if -1 was stored.
        val chapterIndex = currentChapter.value ?: -1
        return checkCompletedEpisode(chapterIndex)
    }

    fun checkAndCompleteFirstEpisode() {
        viewModelScope.launch {
            // Premium users and the Default free-gifts group get no pending reward.
            if (canPlayPremiumBooks.value == true ||
                FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value
            ) return@launch

            val firstEpisodeRead = userRewardUseCase.hasReward(RewardType.FirstEpisodeRead)
            if (firstEpisodeRead.not()) {
                pendingReward.value = RewardType.FirstEpisodeRead
            }
        }
    }

    fun saveProgress(chapter: Int, chapterProgress: Float, completed: Boolean = false) {
        // Saves when the chapter is finished, the chapter changes, or progress moves more than
        // 0.15 from the last save. From 0.30, a value of 0.40 is skipped and 0.46 is saved.
        if (chapterProgress == 1f || abs(chapterProgress - lastSavedProgress) > 0.15f || lastSavedChapter != chapter) {
            lastSavedProgress = chapterProgress
            lastSavedChapter = chapter
            saveTextBookmark(chapter, chapterProgress, completed)
        }
    }

    private fun prepareTextList(chapters: List<TextEpisodeUi>) {
        // Runs on viewModelScope's main dispatcher, so LiveData values are set directly. The
        // layout is: leading items, current chapter, its images, a preview of the next chapter,
        // then trailing buttons.
        viewModelScope.launch {
            val newList = mutableListOf<Any?>()
            val elementsList = allChaptersWithText[currentChapter.value ?: 0]
            // A current chapter that is missing or empty in the cache yields only the
            // no-connection layout.
            if (elementsList?.size ?: 0 == 0) {
                newList.add(ErrorLayout.NO_CONNECTION)
            } else {
                val chapterImages =
                    images.value?.filter { it.id.chapterIndex == currentChapter.value ?: 0 }
                // Every chapter after the first starts with a null, the previous button and a
                // separator.
                if (currentChapter.value ?: 0 > 0) {
                    val prevChapter = chapters.getOrNull((currentChapter.value ?: 1) - 1)
                    if (prevChapter != null) {
                        val isLocked = remoteConfig.abTests.adsAbTestGroup.value
                            ?.isTextEpisodeLocked
                            ?: prevChapter.isLocked
                        newList.addAll(
                            listOf(
                                null,
                                ChapterButton.PREV_CHAPTER_BUTTON,
                                ChapterSeparator(0, currentChapter.value ?: 0)
                            )
                        )
                    }
                } else {
                    // The first chapter starts with a single null.
                    newList.add(null)
                }
                allChaptersWithText[currentChapter.value ?: 0]?.let(newList::addAll)
                if (chapterImages?.isNotEmpty() == true) {
                    newList.add(TextSectionsAdapter.EpisodeImagesData(chapterImages))
                }
                // When the next chapter is cached, its separator and first two items, the number
                // and title headers, are shown as a preview.
                allChaptersWithText[(currentChapter.value ?: 0) + 1]?.let { nextChapter ->
                    newList.add(ChapterSeparator(0, (currentChapter.value ?: 0) + 1))
                    nextChapter.getOrNull(0)
                        ?.let { newList.add(it) }
                    nextChapter.getOrNull(1)
                        ?.let { newList.add(it) }
                }
                chapters.getOrNull((currentChapter.value ?: 1) + 1)?.let {
                    // A remote A/B group flag, when present, overrides the chapter's own isLocked.
                    val isLocked = remoteConfig.abTests.adsAbTestGroup.value
                        ?.isTextEpisodeLocked
                        ?: it.isLocked
                    if ((chapters.size - 1 > (currentChapter.value ?: 0))) {
                        // A locked next chapter gets its unlock button (its id) instead.
                        newList.addAll(
                            listOf(if (isLocked) it.id else ChapterButton.NEXT_CHAPTER_BUTTON, null)
                        )
                    } else {
                        // With no later chapter by count, the list ends with two nulls.
                        newList.addAll(listOf(null, null))
                    }
                } ?: run {
                    // This branch runs when chapters has no entry at the looked-up index.
                    if ((chapters.size - 1 > (currentChapter.value ?: 0))) {
                        newList.addAll(listOf(ChapterButton.NEXT_CHAPTER_BUTTON, null))
                    } else {
                        // On the last chapter, a loaded next series is appended after a separator
                        // with no chapter number.
                        nextBookSeries.value?.let {
                            newList.add(ChapterSeparator(0, null))
                            newList.add(TextSectionsAdapter.EpisodeBookSeries(it))
                        }
                        newList.addAll(listOf(null, null))
                    }
                }
            }

            // Skips the assignment when equal, so the adapter is not refreshed for an identical
            // list.
            if (resultItemsList.value != newList) {
                resultItemsList.value = newList
            }
        }
    }

    fun goToPrevChapter(context: Context) {
        chapters.value
            ?.let {
                // Set before the reload because getSectionsFromUri and prepareTextList read
                // currentChapter.
                currentChapter.value = (currentChapter.value ?: 0) - 1
                getSectionsFromUri(it, context)
            }
    }

    fun goToNextChapter(context: Context) {
        chapters.value?.let {
            currentChapter.value = (currentChapter.value ?: 0) + 1
            getSectionsFromUri(it, context)
        }
    }

    fun goToChapter(chapter: Int, context: Context) {
        chapters.value?.let {
            currentChapter.value = chapter
            getSectionsFromUri(it, context)
        }
    }

    fun unlockNextEpisode(episodeId: EpisodeId) {
        initialEpisodeUnlockCode.value = 0
        // The callback replaces the 0 set above with 2 on Success or 1 otherwise.
        contentUnlocker.unlockTextEpisode(episodeId, "reader") { status ->
            if (status is PurchaseStatus.Success) {
                initialEpisodeUnlockCode.value = 2
            } else {
                initialEpisodeUnlockCode.value = 1
            }
        }
    }

    private fun saveTextBookmark(chapter: Int, progress: Float, completed: Boolean = false) {
        // Nothing is saved while bookModel has no id. The book id is stored synchronously and the
        // progress is saved in a coroutine.
        bookModel.value?.bookId?.let {
            val episodeId = EpisodeId(it, chapter)
            continueListeningUseCase.saveBookId(episodeId.bookId)
            viewModelScope.launch {
                saveTextBookmarkUseCase.saveProgress(episodeId, progress, completed)
            }
        }
    }

    fun unlockActiveJourneyImage(image: JourneyImageUi) {
        contentUnlocker.unlockJourneyImage(image.id, "reader")
    }

    fun resetPendingReward() {
        pendingReward.value = RewardType.None
    }

    // Binary search for the block whose relative position is the closest one not above valueToSearch.
    fun findNearestBlock(size: Int, valueToSearch: Float): Int {
        // A single block or none, and any value at or past the end, are answered without
        // searching.
        if (size <= 1) return 0
        if (valueToSearch >= 1f) return size - 1
        var founded = false
        var min = 0
        var max = size
        var center = size / 2
        var delta = 1f
        var value = 0
        // The search narrows [min, max) on block fractions center / size, and value starts at 0.
        // For size 4 and 0.6: center 2 gives 0.5, which fits, so min becomes 2 and center 3; 0.75
        // is too high and center stays 3, so the loop ends and 2 is returned.
        while (!founded) {
            println(center)
            val centerBlock = center.toFloat() / size
            val newDelta = valueToSearch - centerBlock
            if (centerBlock <= valueToSearch && newDelta < delta) {
                val newCenter = max - (max - center) / 2
                if (newCenter <= min) {
                    founded = true
                    value = center
                    delta = newDelta
                } else {
                    min = center
                    value = center
                    delta = newDelta
                    center = newCenter
                }
            } else {
                val newCenter = max - (max - center) / 2
                if (newCenter == center) {
                    founded = true
                } else {
                    max = center
                    center = center - (center - min) / 2
                }
            }
        }
        return value
    }

    /**
     * The current chapter's TextEpisodeUi, or null when the index is outside chapters.
     */
    private fun getCurrentEpisodeId() = run {
        val chapter = currentChapter.value ?: 0
        chapters.value?.getOrNull(chapter)
    }

    fun checkEpisodeDownloaded(downloadState: List<DownloadState>) {
        val episodeId = getCurrentEpisodeId()?.id
        // False when there is no current episode or no state at its episodeIndex.
        chapterIsDownloaded.value = episodeId
            ?.let { downloadState.getOrNull(it.episodeIndex) }
            ?.isDownloaded
            ?: false
    }

    fun checkEpisodeDownloaded(numberChapter: Int): Boolean {
        // Per-chapter state wins; without it, the current chapter's flag is returned.
        return chaptersDownloadState.value
            ?.getOrNull(numberChapter)
            ?.isDownloaded
            ?: chapterIsDownloaded.value
    }


    internal suspend fun updateCompleteEpisodes(bookId: String) {
        val currentList = completedEpisodes.value
        // first() takes a single emission, so this does not keep collecting.
        val newList = completeEpisodeUseCase.getCompleteEpisodes(bookId).first()

        // Replaced only by a longer list, so local additions are not undone by a shorter stored
        // list.
        if (currentList.size < newList.size) {
            completedEpisodes.value = newList
        }
    }

    fun checkCompletedEpisode(chapterIndex: Int): Boolean {
        return completedEpisodes.value.contains(chapterIndex)
    }

    fun saveCompleteEpisode(episodeId: EpisodeId) {
        // The local list is updated before the stored write, so checks see the completion at once.
        updateLocalCompleteEpisodes(episodeId.episodeIndex)
        viewModelScope.launch {
            completeEpisodeUseCase.setCompleteEpisode(episodeId)
        }
    }

    private fun updateLocalCompleteEpisodes(chapterIndex: Int) {
        // Passing through a set drops duplicates while keeping insertion order; adding 2 to [1, 2]
        // leaves [1, 2].
        completedEpisodes.value = completedEpisodes.value
            .toMutableList()
            .apply { add(chapterIndex) }
            .toSet()
            .let { ArrayList<Int>(it) }
    }

    fun checkChangeBookEnded(): Boolean {
        // ?: binds tighter than ==. With 10 episodes, chapter index 9 returns true; with no book,
        // the index is compared with -1.
        return currentChapter.value ?: 0 == (bookModel.value?.allEpisodesCount ?: 0) - 1
    }

    var wasChaptersCreated = false
    var progressWasOpened = false

}
