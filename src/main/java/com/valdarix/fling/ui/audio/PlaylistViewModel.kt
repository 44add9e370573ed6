/*
 * Backs a book playlist screen. loadBook collects the book from the repository, and for each
 * emission it publishes the book, rebuilds the chapter list against the current premium flag and
 * reloads episode progress. When the chapter list changes, collectDownloadState restarts one
 * download-state collection keyed by the new chapter ids, so it must run after chapters is set.
 * checkEpisodeDownloaded then reads that list by position. Book-flow errors are recorded to
 * Crashlytics, and progress failures also post a localized message.
 */
package com.valdarix.fling.ui.audio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookChapterListModel
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.EpisodeDownloadUseCase
import com.valdarix.fling.domain.usecase.EpisodeProgress
import com.valdarix.fling.domain.usecase.EpisodeProgressUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class PlaylistViewModel @Inject constructor(
    val flingRepo: FlingBookRepo,
    val crystalFlowUseCase: CrystalFlowUseCase,
    val contentUnlocker: ContentUnlocker,
    audioPlayerManager: AudioPlayerManager,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val episodeDownloadUseCase: EpisodeDownloadUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val downloadStateUseCase: DownloadStateUseCase,
    private val episodeProgressUseCase: EpisodeProgressUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    val bookModel = MutableLiveData<BookWithBookmark>()
    val chapters = MutableLiveData<BookChapterListModel>()
    val chaptersDownloadState = MutableLiveData<List<DownloadState>>()
    val bookPlayingState: LiveData<SimpleState> = audioPlayerManager.simpleAudioStateFlow().asLiveData()
    val canPlayPremiumBooks: LiveData<Boolean> = premiumFlowUseCase().asLiveData()
    val errorMessage = MutableLiveData<String>()
    /**
     * Starts with a placeholder progress, so observers have a value before episodeProgressUseCase
     * first emits.
     */
    val episodeProgress = MutableLiveData(EpisodeProgress("unknown", 0, 0, false))

    fun getCrystalCounter(): Int {
        return crystalFlowUseCase.getCrystalBalanceNowOr0()
    }

    fun loadBook(bookId: String) = viewModelScope.launch {
        // The catch sits before onEach, so it only handles failures from the repository flow; an
        // exception thrown inside onEach is not caught here.
        flingRepo.loadBook(bookId)
            .catch { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            .onEach {
                // Premium status is read once per book emission, so a later premium change only
                // reaches the chapter list when the book flow emits again.
                val hasPremium = premiumFlowUseCase().first()
                bookModel.value = it
                val newChapterList = it.toChapterList(hasPremium)
                // only update if the chapter list actually changed
                if (newChapterList != chapters.value) {
                    chapters.value = newChapterList
                    // Called only after chapters is assigned, because collectDownloadState reads
                    // chapters.value to get the ids.
                    collectDownloadState()
                }
                // The progress flow is collected inside onEach, so the next book emission is
                // handled only after that collection ends.
                getEpisodeProgress(bookId)
            }
            .collect()
    }

    private var downloadStateJob: Job? = null
    fun collectDownloadState() {
        // Cancelling the previous job keeps a single download-state collector alive; without it,
        // collectors for old chapter lists would keep overwriting chaptersDownloadState.
        downloadStateJob?.cancel()
        downloadStateJob = viewModelScope.launch {
            val chapterIds = chapters.value?.list?.map { it.id } ?: emptyList()
            // With no chapters nothing is collected, and chaptersDownloadState keeps its previous
            // value.
            if (chapterIds.isNotEmpty()) {
                downloadStateUseCase.getDownloadState(chapterIds)
                    .onEach { chaptersDownloadState.value = it }
                    .collect()
            }
        }
    }

    fun downloadEpisode(episodeId: EpisodeId) {
        viewModelScope.launch {
            episodeDownloadUseCase.startDownload(episodeId)
        }
    }

    fun unlockEpisode(id: EpisodeId) {
        contentUnlocker.unlockEpisode(false, id, "playlist")
    }

    fun getTimeBalance() = timeBalanceTransactionUseCase.getBalance()

    fun checkEpisodeDownloaded(episodeId: EpisodeId): Boolean {
        val progressList = chaptersDownloadState.value ?: return false
        // The episode index is used as a position in the download-state list; for example, index 3
        // with a three-item list gives null and so returns false.
        val progressForChapter = progressList.getOrNull(episodeId.episodeIndex) ?: return false
        return progressForChapter.isDownloaded
    }

    private suspend fun getEpisodeProgress(bookId: String) {
        episodeProgressUseCase(bookId)
            .catch {
                FirebaseCrashlytics.getInstance().recordException(Exception("Failed to load episode progress on PlaylistViewModel", it))
                errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
            }.collect {
                episodeProgress.value = it
            }
    }
}
