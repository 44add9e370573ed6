/*
 * Marks one text episode of a book as unlocked and logs that unlock. It reads the book's current
 * snapshot from the repository, adds the episode index to the saved unlocked set, and writes the
 * result back through the bookmark use case. Analytics is logged only after the bookmark write
 * returns.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.repository.FlingBookRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class TextEpisodeUnlockUsecase @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val flingRepo: FlingBookRepo,
    private val bookmarkUseCase: BookmarkUseCase
) {

    suspend fun setTextEpisodeUnlocked(source: String, id: EpisodeId) {
        // Takes only the first emission, so the merge starts from the book's current snapshot
        // rather than following later updates.
        val book = flingRepo.loadBook(id.bookId).first()

        // The set union removes duplicates. Unlocking index 3 when [1, 3] is already stored still
        // saves [1, 3].
        val unlocked = (book.unlockedTextEpisodes.toMutableSet() + id.episodeIndex).toList()
        bookmarkUseCase.setBookmark(id.bookId, unlockedTextEpisodes = unlocked)

        // The trailing false goes into the unlock event along with the source and the book
        // metadata.
        analytics.log {
            AnalyticsEvent.BookEpisodeUnlockDone(
                source, bookMeta(book.id), id.episodeIndex, false
            )
        }
    }
}
