/*
 * Loads one book with its bookmark, publishes it through LiveData and records in a StateFlow
 * whether the chapter the reader would open is downloaded. loadBook fetches the book first, then
 * builds the chapter list for the current premium status, then looks up download state, so book
 * must already be set before that lookup.
 */
package com.valdarix.fling.feature.text_books

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.DownloadStateUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.feature.text_books.data.TextEpisodeUi
import com.valdarix.fling.feature.text_books.data.toTextEpisodeUi
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.exception.FlingContentException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MiniBookmarkViewModel @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val downloadStateUseCase: DownloadStateUseCase
) : ViewModel() {
    val book = MutableLiveData<BookWithBookmark>()
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()
    val chapterIsDownloaded = MutableStateFlow(false)

    /**
     * The returned Job lets a caller wait for or cancel the load.
     */
    fun loadBook(bookId: String): Job = viewModelScope.launch {
        try {
            // first() takes only the current emission, so later repository updates are not
            // reflected.
            val bookWithBookmark = flingRepo.loadBook(bookId).first()
            book.value = bookWithBookmark
            // With no active observer, asLiveData has not collected yet, so the value is null and
            // is treated as non-premium.
            val chaptersList = bookWithBookmark.getAllTextEpisodes(isPremium.value ?: false)
                .map { chapter -> chapter.toTextEpisodeUi() }
            firstCheckDownloadState(chaptersList)
        } catch (e: FlingContentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Marks whether the bookmarked chapter (or the first one, without a bookmark) is downloaded
    private suspend fun firstCheckDownloadState(chaptersList: List<TextEpisodeUi>) {
        // The bookmark chapter is used as an index into states returned in the same order as the
        // ids, so a bookmark of 5 with three chapters gives null and false.
        chapterIsDownloaded.value = downloadStateUseCase.getDownloadState(chaptersList.map { it.id })
            .first()
            .getOrNull(book.value?.bookmark?.chapter ?: 0)?.isDownloaded ?: false
    }

    /**
     * Read from the use case on every access; not cached.
     */
    val timeBalance: Long get() = timeBalanceTransactionUseCase.getBalance()
}
