/*
 * Emits the chapter list of one book exactly once. It takes only the first book value from the
 * repository and converts it with premiumUser fixed to false, so later updates to that book are
 * not followed.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookChapterListModel
import com.valdarix.fling.repository.FlingBookRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ChapterListUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val localStorage: AppLocalStorage,
) {
    fun loadChapterList(bookId: String): Flow<BookChapterListModel> = flow {
        val book = flingRepo.loadBook(bookId = bookId).first()
        val chapterList = book.toChapterList(premiumUser = false)
        emit(chapterList)
    }
}
