/*
 * Reads and records completed episode indices per book. getCompleteEpisodes maps the bookmark flow
 * to a non-null list, and setCompleteEpisode takes its current value, appends one index and writes
 * the list back through BookmarkUseCase.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.repository.FlingBookmarkRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class CompleteEpisodeUseCase @Inject constructor(
    private val bookmarkRepo: FlingBookmarkRepo,
    private val bookmarkUseCase: BookmarkUseCase,
) {
    suspend fun setCompleteEpisode(episodeId: EpisodeId) {
        val completeEpisodes = getCompleteEpisodes(episodeId.bookId).first().toMutableList()
        completeEpisodes.add(episodeId.episodeIndex)

        // Passing through a Set drops duplicates while keeping first-seen order, so [0, 2] plus 2
        // stays [0, 2].
        val uniqueEpisodes = completeEpisodes.toSet().toList()

        bookmarkUseCase.setBookmarkCompleteEpisodes(episodeId.bookId, uniqueEpisodes)
    }

    fun getCompleteEpisodes(bookId: String): Flow<List<Int>> {
        return bookmarkRepo.getBookmarkFlow(bookId)
            .map { it.completedEpisodes }
            .transform { completeEpisodes ->
                emit(completeEpisodes ?: emptyList())
            }
            .distinctUntilChanged()
    }
}
