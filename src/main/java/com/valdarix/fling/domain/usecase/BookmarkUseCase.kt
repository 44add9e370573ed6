/*
 * Turns player, reader and unlock events into calls to the bookmark repository's setBookmark. Each
 * overload passes only its own named arguments, so the repository defaults cover the rest.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.repository.FlingBookmarkRepo
import com.valdarix.fling.repository.pdo.BookTimelinePositionPdo
import com.valdarix.fling.repository.pdo.TextBookProgressPositionPdo
import javax.inject.Inject

class BookmarkUseCase @Inject constructor(
    private val bookmarkRepo: FlingBookmarkRepo
) {
    fun setBookmark(
        episodeId: EpisodeId,
        completed: Boolean,
        episodePositionSec: Float,
        lastActiveFrom: String,
        progress: Float?
    ) {
        // The audio position pairs the episode index with the playback second. Its chapter value
        // is passed on as the bookmark chapter, so both stay consistent.
        val bookTimelinePositionPdo =
            BookTimelinePositionPdo(
            episodeId = episodeId.episodeIndex,
            progress = episodePositionSec
        )
        bookmarkRepo.setBookmark(
            bookId = episodeId.bookId,
            completed = completed,
            timelinePos = bookTimelinePositionPdo,
            lastActiveFrom = lastActiveFrom,
            progress = progress,
            chapter = bookTimelinePositionPdo.chapter
        )
    }

    /**
     * Stores text reading progress. Both the overall progress and the chapter come from the text
     * position itself, not from separate arguments.
     */
    fun setBookmark(
        episodeId: EpisodeId,
        textProgress: TextBookProgressPositionPdo,
        completed: Boolean,
        lastActiveFrom: String
    ) {
        bookmarkRepo.setBookmark(
            bookId = episodeId.bookId,
            completed = completed,
            textProgress = textProgress,
            lastActiveFrom = lastActiveFrom,
            progress = textProgress.progress,
            chapter = textProgress.chapter
        )
    }

    /**
     * Only the liked flag is passed; nothing else is named in the call.
     */
    fun setBookmark(bookId: String, liked: Boolean) {
        bookmarkRepo.setBookmark(bookId, liked = liked)
    }

    /**
     * A call giving only bookId and unlockedChapters resolves here rather than to the defaulted
     * overload below, since Kotlin prefers the candidate that needs no default values.
     */
    fun setBookmark(bookId: String, unlockedChapters: List<Int>) {
        bookmarkRepo.setBookmark(bookId, unlockedChapters = unlockedChapters)
    }

    /**
     * Each unlock collection defaults to null and is forwarded unchanged, so callers can update
     * any mix of them in one call.
     */
    fun setBookmark(
        bookId: String,
        unlockedChapters: List<Int>? = null,
        unlockedSectionSeries: Map<String, List<Int>>? = null,
        unlockedJourneyImages: Map<String, List<Int>>? = null,
        unlockedTextEpisodes: List<Int>? = null,
    ) {
        bookmarkRepo.setBookmark(
            bookId = bookId,
            unlockedChapters = unlockedChapters,
            unlockedSectionSeries = unlockedSectionSeries,
            unlockedJourneyImages = unlockedJourneyImages,
            unlockedTextEpisodes = unlockedTextEpisodes,
        )
    }

    /**
     * The voice string is stored as the selected voice.
     */
    fun setBookmark(bookId: String, voice: String) {
        bookmarkRepo.setBookmark(bookId, selectedVoice = voice)
    }

    /**
     * Named apart from the setBookmark overloads, though it forwards to the same repository
     * method.
     */
    fun setBookmarkCompleteEpisodes(bookId: String, completedEpisodes: List<Int>) {
        bookmarkRepo.setBookmark(bookId, completedEpisodes = completedEpisodes)
    }
}
