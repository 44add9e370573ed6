/*
 * Holds one book's display data as an immutable data class: identity, text, counts, flags,
 * reviews, a short episode list and unlock info. Its one derived field compares the full episode
 * count against the short list.
 */
package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase
import com.valdarix.fling.feature.localization.Language
import com.valdarix.fling.repository.pdo.ContentWarning

/**
 * equals, hashCode and copy use only constructor properties, so hasMoreEpisode is left out of
 * equality and recomputed on each copy.
 */
data class BaseBookUi(
    val bookId: String,
    val bookTitle: String,
    val bookCoverImageRef: String?,
    val bookDescription: String?,
    val infoString: String,
    val isNew: Boolean,
    val isViewed: Boolean,
    val isPremium: Boolean,
    val viewCount: Int,
    val rating: Float,
    val reviewsCount: Int,
    val topReviews: List<BaseReviewUi>,
    val contentWarnings: ContentWarning?,
    val allEpisodesCount: Int,
    val allEpisodesDurationSec: Long,
    val lockedEpisodes: Int,
    val isStartedListenedBefore: Boolean,
    val isStartedReadingBefore: Boolean,
    val shortEpisodeList: List<BaseEpisodeUi>,
    val remoteItCategories: List<BookCategory>,
    val tags: List<String>,
    val hasText: Boolean,
    val hasAudio: Boolean,
    val lastActiveFrom: String,
    val isIllustrated: Boolean,
    val isSeries: Boolean,
    val unlockAllEpisodesInfo: ChapterUnlockUseCase.UnlockAllEpisodesInfo,
    val spiceLevel: Int,
    val completed:Boolean,
    val language: Language
) {
    /**
     * Set once at construction. For example, 12 episodes with 5 in the short list gives true; a
     * count at or below the list size gives false.
     */
    val hasMoreEpisode: Boolean =
        this.allEpisodesCount > this.shortEpisodeList.size
}
