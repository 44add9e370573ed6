/*
 * Writes a book's like status through BookmarkUseCase and reads it back as a stream from the
 * bookmark repository.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingBookmarkRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class BookLikeUseCase @Inject constructor(private val bookmarkRepo: FlingBookmarkRepo, private val bookmarkUseCase: BookmarkUseCase) {

    fun setLikeStatus(bookId: String, likeStatus: Boolean) {
        bookmarkUseCase.setBookmark(bookId, likeStatus)
    }

    /**
     * Emits only when the liked flag changes, not on every bookmark update.
     */
    fun getLikeStatus(bookId: String): Flow<Boolean> = bookmarkRepo.getBookmarkFlow(bookId).map { it.liked }.distinctUntilChanged()

}
