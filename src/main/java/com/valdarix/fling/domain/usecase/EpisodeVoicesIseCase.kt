/*
 * Builds a book's episode list for the user's current premium status, reading only the first value
 * of both the book flow and the premium flow. The single-episode lookup and the flow variant both
 * go through this same one-shot load, so later updates are never seen.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookChapterModel
import com.valdarix.fling.repository.FlingBookRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class EpisodeVoicesIseCase @Inject constructor(
    private val bookRepo: FlingBookRepo,
    private val premiumFlowUseCase: PremiumFlowUseCase,
) {

    /**
     * Throws IndexOutOfBoundsException when episodeIndex is outside the list.
     */
    suspend fun getEpisode(bookId: String, episodeIndex: Int): BookChapterModel =
        getEpisodes(bookId)[episodeIndex]

    private suspend fun getEpisodes(bookId: String): List<BookChapterModel> {
        val book = bookRepo.loadBook(bookId).first()
        val isPremiumUser = premiumFlowUseCase().first()
        return book.getAllEpisodes(isPremiumUser)
    }

    fun getEpisodesFlow(bookId: String): Flow<List<BookChapterModel>> {
        // Emits exactly once and then completes.
        return flow {
            emit(getEpisodes(bookId))
        }
    }
}
