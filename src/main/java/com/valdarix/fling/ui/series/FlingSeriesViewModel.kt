/*
 * Loads a book, its series list and the audio player state together, and turns them into series
 * items marked as playing or not, with each item's sections given a horizontal position. The
 * result is published through LiveData fields. The active episode is recomputed from
 * bookEpisodeIndex every time flingSeries changes, and the next episode is the item after it in
 * the list. Unlocks go through contentUnlocker. checkPlayingEpisode moves the selection when
 * playback switches to another episode of the same book.
 */
package com.valdarix.fling.ui.series

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.HorizontalPositionSectionSeries
import com.valdarix.fling.domain.data.SectionFlingSeries
import com.valdarix.fling.domain.data.SectionSeriesId
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.BaseBookUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.FlingSeriesUseCase
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.FlingSeriesUi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FlingSeriesViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    val contentUnlocker: ContentUnlocker,
    crystalFlowUseCase: CrystalFlowUseCase,
    private val baseBookUseCase: BaseBookUseCase,
    private val audioPlayerManager: AudioPlayerManager,
    private val localStorage: AppLocalStorage,
    private val flingSeriesUseCase: FlingSeriesUseCase,
    private val userProfileRepo: FlingUserProfileRepo,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    val bookModel = MutableLiveData<BaseBookUi>()

    val bookEpisodeIndex = MutableLiveData<Int>()

    val flingSeries = MutableLiveData<List<FlingSeriesUi>>()

    /**
     * The mediator observes flingSeries only while it has an active observer, so the active
     * episode is picked from the newest list whenever one arrives.
     */
    val activeSeriesEpisode: MediatorLiveData<FlingSeriesUi?> =
        MediatorLiveData<FlingSeriesUi?>().apply {
            addSource(flingSeries) {
                updateActiveFlingSeries()
            }
        }

    val nextSeriesEpisode = MutableLiveData<FlingSeriesUi?>()

    val crystalCounter: LiveData<Int> = crystalFlowUseCase.invoke().asLiveData()

    val showTips = MutableLiveData<Boolean>()

    val bookPlayingState: LiveData<SimpleState?> =
        audioPlayerManager.simpleAudioStateFlow().asLiveData()

    /**
     * A negative value means no player state has been checked yet, and checkPlayingEpisode treats
     * that as its first call.
     */
    var episodePlaying: Int = -1

    val scrolledTopScreen = MutableLiveData<Unit>()

    val errorMessage = MutableLiveData<String?>()

    fun loadBook(bookId: String, episodeIndex: Int = 0) {
        // Set before the flows are collected, so the first list published to flingSeries selects
        // this episode through updateActiveFlingSeries.
        bookEpisodeIndex.value = episodeIndex
        viewModelScope.launch {
            // combine emits only after all three flows have produced a value, and again on every
            // later change. If any value is null the lambda yields null, onEach skips it, and
            // flingSeries keeps its previous list.
            combine(
                baseBookUseCase.getBook(bookId),
                flingSeriesUseCase.getFlingSeriesList(bookId),
                audioPlayerManager.simpleAudioStateFlow()
            ) { book, series, playerState ->
                if (book != null && series != null && playerState != null) {
                    bookModel.value = book
                    buildSectionsSeries(book, series, playerState)
                } else {
                    null
                }
            }
                .onEach { sectionsSeries ->
                    if (sectionsSeries != null) {
                        flingSeries.value = sectionsSeries
                    }
                }
                .catch {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Failed to load flingseries on FlingSeriesViewModel", it))
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect()
        }
    }

    fun isUserPremium(): Boolean {
        // The comparison with true makes a missing profile or a null flag count as not premium.
        return userProfileRepo.currentUserProfile?.isPremium == true
    }

    /**
     * An item is marked playing only when the player's book, current episode and playing flag all
     * match. For example, with player state book "b", episode 2 and playing, the item with index 2
     * of book "b" is true and index 1 is false.
     */
    private fun buildSectionsSeries(
        book: BaseBookUi,
        series: List<FlingSeriesUi>,
        playerState: SimpleState
    ): List<FlingSeriesUi> {
        val resultList = mutableListOf<FlingSeriesUi>()
        series.forEach { flingSeries ->
            resultList.add(
                flingSeries.copy(
                    isPlaying = playerState.bookId == book.bookId &&
                            playerState.currentEpisode == flingSeries.index &&
                            playerState.isPlaying,
                    listSections = setSectionHorizontalPositions(flingSeries.listSections)
                )
            )
        }
        return resultList
    }

    /**
     * Example trace with sections [image A, image B, text C, image D, image E], where B has an
     * imageSection. A is LEFT because it is first and its next item is an image. B is RIGHT
     * because it follows LEFT. C is CENTER because it is text. D is LEFT because it follows
     * CENTER. E is CENTER because it is last.
     */
    private fun setSectionHorizontalPositions(sections: List<SectionFlingSeries>): List<SectionFlingSeries> {
        val resultList = mutableListOf<SectionFlingSeries>()
        sections.forEachIndexed { index, item ->
            // The previous position is taken from the already positioned items
            val previousItem = resultList.getOrNull(index - 1)
            // Each iteration adds exactly one item, so resultList index - 1 always lines up with
            // sections index - 1.
            val nextItem = sections.getOrNull(index + 1)
            // Text sections and the last section are centred whatever their neighbours are. A
            // single-item list is therefore always CENTER.
            if (item.textSection != null || index == sections.lastIndex) {
                resultList.add(
                    item.copy(horizontalPosition = HorizontalPositionSectionSeries.CENTER)
                )
            } else if (previousItem == null && nextItem?.imageSection != null) {
                resultList.add(
                    item.copy(horizontalPosition = HorizontalPositionSectionSeries.LEFT)
                )
            } else {
                // Non-text sections alternate sides after LEFT or RIGHT and restart on LEFT after
                // CENTER. The null case is a first item whose next item has no imageSection, and
                // it is centred.
                when (previousItem?.horizontalPosition) {
                    HorizontalPositionSectionSeries.LEFT -> {
                        resultList.add(
                            item.copy(horizontalPosition = HorizontalPositionSectionSeries.RIGHT)
                        )
                    }
                    HorizontalPositionSectionSeries.RIGHT -> {
                        resultList.add(
                            item.copy(horizontalPosition = HorizontalPositionSectionSeries.LEFT)
                        )
                    }
                    HorizontalPositionSectionSeries.CENTER -> {
                        resultList.add(
                            item.copy(horizontalPosition = HorizontalPositionSectionSeries.LEFT)
                        )
                    }
                    else -> {
                        resultList.add(
                            item.copy(horizontalPosition = HorizontalPositionSectionSeries.CENTER)
                        )
                    }
                }
            }
        }
        return resultList
    }

    private fun updateActiveFlingSeries() {
        // With no stored index, episode 0 is used. If no item has that index, both the active and
        // next episodes become null.
        val currentFlingEpisode = bookEpisodeIndex.value ?: 0
        val newActiveFlingEpisode = flingSeries.value?.find {
            it.index == currentFlingEpisode
        }
        setActiveFlingSeriesEpisode(newActiveFlingEpisode)
    }

    fun setActiveFlingSeriesEpisode(item: FlingSeriesUi?) {
        activeSeriesEpisode.value = item
        // Storing the index here keeps the same episode selected when flingSeries is republished.
        // A null item stores null, which later falls back to 0.
        bookEpisodeIndex.value = item?.index
        setNextFlingSeries(item)
    }

    private fun setNextFlingSeries(prevItem: FlingSeriesUi?) {
        val curList = flingSeries.value
        // indexOf returns -1 for a null or absent item, so getOrNull(0) makes the first item the
        // next one. currentIndex is null only when no list has loaded.
        val currentIndex = curList?.indexOf(prevItem)
        val nextItem = if (currentIndex != null) {
            curList.getOrNull(currentIndex + 1)
        } else {
            null
        }
        nextSeriesEpisode.value = nextItem
    }

    fun unlockSeriesSection(id: SectionSeriesId) {
        contentUnlocker.unlockSeriesSection(
            id = id,
            source = "flingseries",
        )
    }

    fun unlockEpisode(id: EpisodeId, unlockCurrentEpisode: Boolean) {
        // The unlock is requested only once a book has loaded. The analytics event below is logged
        // in either case.
        bookModel.value?.let {
            contentUnlocker.unlockEpisode(
                id = id,
                source = "flingseries",
                onResult = {
                    if (unlockCurrentEpisode) {
                        // Recomputes the active and next items from bookEpisodeIndex after the
                        // unlock result.
                        updateActiveFlingSeries()
                    }
                }
            )
        }
        reportBookEpisodeUnlock(bookId = id.bookId, episodeIndex = id.episodeIndex)
    }

    private fun reportBookEpisodeUnlock(bookId: String, episodeIndex: Int) {
        analytics.log {
            bookEpisodeUnlocked(bookId = bookId, episodeIndex = episodeIndex)
        }
    }

    fun setNewValueShowTips() {
        showTips.value = localStorage.showTipsFlingSeries
        // The tips flag is cleared after it is first read as true, so later calls publish false.
        if (showTips.value == true) {
            localStorage.showTipsFlingSeries = false
        }
    }

    fun checkPlayingEpisode(playerState: SimpleState) {
        // The first call only records the playing episode. Later calls react when a different
        // episode is playing.
        episodePlaying.takeIf { it >= 0 }?.let {
            if (it != playerState.currentEpisode && playerState.isPlaying) {
                // episodePlaying is updated only for the loaded book, so episodes of other books
                // leave both the selection and the recorded episode unchanged. Example: recorded
                // 1, player on episode 2 of this book → item 2 becomes active, a scroll-to-top
                // event fires, and 2 is recorded.
                if (bookModel.value?.bookId == playerState.bookId){
                    setActiveFlingSeriesEpisode(
                        flingSeries.value?.find { it.index == playerState.currentEpisode }
                    )
                    scrolledTopScreen.value = Unit
                    episodePlaying = playerState.currentEpisode
                }
            }
        } ?: run {
            // First time check
            episodePlaying = playerState.currentEpisode
        }
    }
}
