/*
 * Reads the book's stored data and the subscription status once, then fills the view model's state
 * with starting progress, current chapter, next series, chapters and download flag, and finally
 * starts download-state collection and section loading.
 */
package com.valdarix.fling.feature.text_books

import android.content.Context

import com.valdarix.fling.feature.text_books.data.toTextEpisodeUi
import com.valdarix.fling.ui.data.BaseBookUi

import kotlinx.coroutines.flow.first

class TextBookLoader(
    private val model: TextBookViewModel,
    private val bookId: String,
    private val numberChapter: Int,
    private val fromStart: Boolean,
    private val chapterProgress: Float,
    private val chapterIsDownload: Boolean,
    private val context: Context
) {
    suspend fun load(ui: BaseBookUi) {
        // first() takes only the current emission, so later repository updates do not rerun this
        // load.
        val data = model.flingRepo.loadBook(bookId).first()
        val isPremiumSubscription = model.premiumFlowUseCase().first()
        model.startingProgress.value =
            model.getStartingProgress(numberChapter, fromStart, data.currentBaseProgress(), chapterProgress)
        model.bookModel.value = ui
        // A chapter already opened in progress is kept; otherwise a negative numberChapter, such
        // as -1, falls back to the saved progress chapter.
        if (!model.progressWasOpened) {
            model.currentChapter.value = when {
                numberChapter >= 0 -> numberChapter
                else -> data.currentBaseProgress().first
            }
        }
        model.nextBookSeries.value = model.bookSeriesUseCase.getNextBookSeries(bookId, true)
        val chapterList = data.getAllTextEpisodes(isPremiumSubscription).map { it.toTextEpisodeUi() }
        if (model.chapters.value != chapterList)
            model.chapters.value = chapterList
        model.chapterIsDownloaded.value = chapterIsDownload
        model.updateCompleteEpisodes(bookId)
        model.collectDownloadState()
        model.getSectionsFromUri(chapterList, context)
    }
}
