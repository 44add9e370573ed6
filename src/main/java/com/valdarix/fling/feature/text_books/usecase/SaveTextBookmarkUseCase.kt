/*
 * Saves reading progress for a text episode. The episode index and fractional progress are wrapped
 * in a position record and passed to the shared bookmark use case, tagged with the "text" kind.
 */
package com.valdarix.fling.feature.text_books.usecase

import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.usecase.BookmarkUseCase
import com.valdarix.fling.repository.pdo.TextBookProgressPositionPdo
import javax.inject.Inject

class SaveTextBookmarkUseCase @Inject constructor(
    private val bookmarkUseCase: BookmarkUseCase
) {

    fun saveProgress(
        episodeId: EpisodeId,
        progress: Float,
        completed: Boolean = false
    ) {
        val pdo = TextBookProgressPositionPdo(
            episodeId.episodeIndex,
            progress
        )
        // completed defaults to false, so plain progress saves never mark the episode finished.
        bookmarkUseCase.setBookmark(
            episodeId,
            pdo,
            completed,
            "text"
        )
    }
}
