/*
 * Backs the book detail screen, keyed by the "bookId" held in saved state. Each id loads the book,
 * episode progress, like status and the user's review, and the same id feeds switchMap streams for
 * authors, related books, journey images and series. Every book emission restarts one
 * download-state collection for its short episode list, and checkEpisodeDownloaded reads that
 * state together with episode progress. User actions go to use cases or ContentUnlocker and write
 * into MutableLiveData that the screen observes, while load failures go to Crashlytics and to a
 * localized errorMessage.
 */
package com.valdarix.fling.ui.book

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookCategoryTagModel
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.data.TagModel
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.BaseBookUseCase
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.EpisodeDownloadUseCase
import com.valdarix.fling.domain.usecase.EpisodeProgress
import com.valdarix.fling.domain.usecase.EpisodeProgressUseCase
import com.valdarix.fling.domain.usecase.FlingSeriesUseCase
import com.valdarix.fling.domain.usecase.HideBannerUseCase
import com.valdarix.fling.domain.usecase.JourneyImagesUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.RelatedBooksUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.repository.pdo.ReviewPdo
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.BaseEpisodeUi
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.review.usecase.LoadUserReviewUseCase
import com.valdarix.fling.ui.review.usecase.SendReviewUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class BookPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseBookUseCase: BaseBookUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val episodeDownloadUseCase: EpisodeDownloadUseCase,
    private val bookLikeUseCase: BookLikeUseCase,
    private val authorsForBookUseCase: AuthorsForBookUseCase,
    private val journeyImagesUseCase: JourneyImagesUseCase,
    private val saveReviewUseCase: SendReviewUseCase,
    private val loadUserReviewUseCase: LoadUserReviewUseCase,
    val contentUnlocker: ContentUnlocker,
    audioPlayerManager: AudioPlayerManager,
    private val hideBannerUseCase: HideBannerUseCase,
    private val localStorage: AppLocalStorage,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val flingSeriesUseCase: FlingSeriesUseCase,
    private val episodeProgressUseCase: EpisodeProgressUseCase,
    private val relatedBooksUseCase: RelatedBooksUseCase,
    private val userRewardUseCase: UserRewardUseCase,
    private val remoteConfig: FlingRemoteConfig,
    private val downloadStateUseCase: DownloadStateUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Setting the saved-state key re-emits here, which drives both the init loader and every
     * switchMap-derived stream below.
     */
    private val bookId = savedStateHandle.getLiveData<String>("bookId")
    val bookModel = MutableLiveData<BaseBookUi>()
    val bookLikeStatus = MutableLiveData<Boolean>()
    val userReview = MutableLiveData<ReviewPdo>()
    val pendingReward = MutableLiveData<RewardType>()
    val chaptersDownloadState = MutableLiveData<List<DownloadState>>()

    /**
     * switchMap drops the authors source for the previous id when bookId changes, so results for
     * an older book are not delivered.
     */
    val authorsForBook = bookId.switchMap {
        authorsForBookUseCase.loadAuthors(it).asLiveData()
    }

    val bookPlayingState = audioPlayerManager.simpleAudioStateFlow().asLiveData()
    /**
     * Read synchronously in setReviewRewardIfPossible, where its value stays null until this
     * LiveData is observed and emits, and null counts as not premium.
     */
    val canPlayPremiumBooks = premiumFlowUseCase().asLiveData()
    val errorMessage = MutableLiveData<String>()

    val reviewState = MutableLiveData<ReviewState>()

    val reviewRate = MutableLiveData<Int>()

    val relatedBooks: LiveData<List<BookTileUi>> = bookId.switchMap {
        relatedBooksUseCase.getBookTiles(it).asLiveData()
    }

    val journeyImageList = bookId.switchMap { journeyImagesUseCase.getImageList(it).asLiveData() }
    val flingSeriesList = bookId.switchMap { flingSeriesUseCase.getFlingSeriesList(it).asLiveData() }

    val showTipsFlingSeries = localStorage.showTipsFlingSeriesFlow.asLiveData()
    val isScrollToBlockFlingSeries = localStorage.isScrollToBlockFlingSeriesFlow.asLiveData()

    val episodeProgress = MutableLiveData<EpisodeProgress>()

    /**
     * Tracks the single active download-state collector, so a new episode list replaces the
     * previous collection instead of running beside it.
     */
    private var downloadStateJob: Job? = null

    /**
     * Each id emitted by bookId, including the restored one, calls loadBook, whose collectors run
     * in viewModelScope until the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            bookId.asFlow().collect {
                this@BookPageViewModel.bookId.value?.let { loadBook(it) }
            }
        }
    }

    /**
     * NoReview and ReviewDone come from the loaded review in loadBook, while WritingReview is only
     * set from outside through setReviewState.
     */
    enum class ReviewState {
        NoReview,
        WritingReview,
        ReviewDone
    }

    fun setReviewState(state: ReviewState) {
        reviewState.value = state
    }

    /**
     * Leaves pendingReward untouched when the user can already play premium books or the
     * free-gifts group is Default; otherwise it posts ReviewBook only if userRewardUseCase reports
     * the reward was not yet granted.
     */
    fun setReviewRewardIfPossible() {
        viewModelScope.launch {
            // user should not receive reward for already premium users
            if (canPlayPremiumBooks.value == true) return@launch
            if (FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value) return@launch

            val rewardType = RewardType.ReviewBook
            val hasReward = userRewardUseCase.hasReward(rewardType)
            if (hasReward.not()) {
                pendingReward.value = RewardType.ReviewBook
            }
        }
    }

    fun setReviewRate(rating: Int) {
        reviewRate.value = rating
    }

    /**
     * Returns the launched Job so the caller can wait for the save to finish or cancel it.
     */
    fun sendReview(
        bookId: String,
        rating: Int,
        name: String,
        reviewText: String
    ): Job = viewModelScope.launch {
        saveReviewUseCase.saveReview(bookId, rating, name, reviewText)
    }

    /**
     * Setting None rather than clearing lets observers tell a handled reward from a pending one.
     */
    fun resetPendingReward() {
        pendingReward.value = RewardType.None
    }

    private fun collectDownloadState(episodes: List<BaseEpisodeUi>) {
        // Cancel before relaunching, otherwise an older collector could overwrite
        // chaptersDownloadState with another book's episodes.
        downloadStateJob?.cancel()
        downloadStateJob = viewModelScope.launch {
            val episodeIds = episodes.map { it.id }
            downloadStateUseCase.getDownloadState(episodeIds)
                .onEach { state -> chaptersDownloadState.value = state }
                .collect()
        }
    }

    /**
     * A null status counts as not liked, so the first toggle gives true; true gives false and
     * false gives true. The LiveData is updated at once, and the change is persisted only when
     * bookId has a value.
     */
    fun onBookLikedToggle(): Boolean {
        val liked = bookLikeStatus.value?.not() ?: true
        bookLikeStatus.value = liked
        bookId.value?.let { id ->
            bookLikeUseCase.setLikeStatus(id, liked)
        }
        return liked
    }

    fun unlockEpisode(id: EpisodeId) {
        // The loaded model is not passed on; it only keeps the unlock from running before a book
        // has loaded.
        bookModel.value?.let { model ->
            contentUnlocker.unlockEpisode(
                false,
                id,
                "book"
            )
        }
    }

    fun unlockAllEpisodes() {
        bookModel.value?.let { contentUnlocker.unlockAllEpisodes(it.bookId, "book") }
    }

    fun downloadEpisode(episodeId: EpisodeId) {
        viewModelScope.launch {
            episodeDownloadUseCase.startDownload(episodeId)
        }
    }

    fun updateOtherBookLikeStatus(bookId: String, newLikeStatus: Boolean) {
        bookLikeUseCase.setLikeStatus(bookId, newLikeStatus)
    }

    /**
     * Returns null when no book or no category list is loaded, and otherwise category chips first,
     * then tag chips. Example: categories titled "Romance" and "Drama" with tags ["romance",
     * "fantasy"] give Romance, Drama, then a "Fantasy" tag.
     */
    fun createBookCategoryWithTags(): List<BookCategoryTagModel>? {
        val bookCategories = bookModel.value?.remoteItCategories
        val tags = bookModel.value?.tags
        val bookCategoryWithTag = bookCategories?.map { BookCategoryTagModel(it) }
        val other = createListTags(tags, bookCategoryWithTag)
        return bookCategoryWithTag?.plus(other)?.toList()
    }

    private fun createListTags(
        tags: List<String>?,
        bookCategoryWithTag: List<BookCategoryTagModel>?
    ): List<BookCategoryTagModel> {
        // Titles are lowercased but tags are compared as they are, so a tag "Romance" would not
        // match the title "Romance" and would stay as a separate chip.
        val bookCategoryTitles = bookCategoryWithTag
                ?.map { it.bookCategory?.title?.lowercase() }
        // With no category titles, no tag chips are produced at all, even when tags exist.
        return if (
            !bookCategoryTitles.isNullOrEmpty() &&
            !tags.isNullOrEmpty()
        ) {
            val otherTags = tags.minus(bookCategoryTitles)
            if (otherTags.isNotEmpty()) {
                // capitalize uppercases only the first character, so "fantasy" becomes "Fantasy".
                otherTags.map { BookCategoryTagModel(tags = TagModel(it!!.capitalize())) }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    fun unlockJourneyImage(id: JourneyImageId) {
        contentUnlocker.unlockJourneyImage(
            id,
            "book"
        )
    }

    fun hideBanner(categoryId: String) {
        hideBannerUseCase.invoke(categoryId)
    }

    fun disableAutoScrollToFlingSeriesBlock() {
        localStorage.isScrollToBlockFlingSeries = false
    }

    fun getTimeBalance(): Long {
        return timeBalanceTransactionUseCase.getBalance()
    }

    fun isOfferStarted(): Boolean {
        // -1 in the stored offer time is the marker for an offer that has not started.
        return localStorage.paywallOfferTimeSeconds != -1L
    }

    /**
     * Subtracts the stored value from the current epoch milliseconds and reports ended once the
     * difference reaches 3,600,000. With the -1 "not started" value the difference is huge and
     * this returns true, so check isOfferStarted first.
     */
    fun isOfferEnded(): Boolean {
        val offerDuration = TimeUnit.HOURS.toMillis(1L)
        return (System.currentTimeMillis() - localStorage.paywallOfferTimeSeconds) >= offerDuration
    }

    /**
     * @param episodeId identifies the chapter whose downloaded state is checked.
     * If episodeId has a negative index, the last listened chapter index is used
     */
    fun checkEpisodeDownloaded(episodeId: EpisodeId): Boolean {
        // Example: progress at chapter 3 with an episode index of -1 checks entry 3, and an index
        // of 5 checks entry 5. A missing state list or an index out of range gives false.
        var chapterIndex = episodeProgress.value?.chapterIndex ?: 0
        if (episodeId.episodeIndex >= 0) {
            chapterIndex = episodeId.episodeIndex
        }
        return chaptersDownloadState.value?.getOrNull(chapterIndex)?.isDownloaded ?: false
    }

    /**
     * Starts four independent collectors for book, progress, like status and review, whose order
     * does not matter. Only the book and progress streams catch failures and report them through
     * errorMessage.
     */
    private fun loadBook(bookId: String) {
        viewModelScope.launch {
            baseBookUseCase.getBook(bookId)
                .onEach { loadedBook ->
                    bookModel.value = loadedBook
                    // Every book emission, not just the first, restarts download-state collection
                    // for the emitted episode list.
                    collectDownloadState(loadedBook.shortEpisodeList)
                }
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Failed to load book on BookPageViewModel", it))
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect()
        }
        viewModelScope.launch {
            episodeProgressUseCase(bookId)
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Failed to load episode progress on BookPageViewModel", it))
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect { progress ->
                    episodeProgress.value = progress
                }
        }
        viewModelScope.launch {
            bookLikeUseCase.getLikeStatus(bookId).collect { likeStatus ->
                bookLikeStatus.value = likeStatus
            }
        }
        viewModelScope.launch {
            loadUserReviewUseCase.getReview(bookId).collect { review ->
                reviewState.value = if (review != null) {
                    ReviewState.ReviewDone
                } else {
                    ReviewState.NoReview
                }
                userReview.value = review
            }
        }
    }
}
