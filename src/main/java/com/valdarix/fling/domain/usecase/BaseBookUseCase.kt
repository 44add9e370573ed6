/*
 * Builds a book's UI model as a live stream by combining the stored book, the premium status and
 * the book's liked status, so a new value from any of them rebuilds the whole BaseBookUi. Unlocked
 * counts, the episode preview and the unlock-all info all depend on premium, so they follow its
 * changes.
 */
package com.valdarix.fling.domain.usecase

import android.content.Context

import com.valdarix.fling.feature.localization.Language
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.getReviewsUi
import com.valdarix.fling.ui.data.toBaseEpisodeUi

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The use case for getting a [BaseBookUi] model from a book id
 */
@Suppress("MagicNumber")
class BaseBookUseCase @Inject constructor(
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val likedBookIdsUseCase: LikedBookIdsUseCase,
    private val flingRepo: FlingBookRepo,
    @ApplicationContext private val context: Context,
    private val localeUseCase: LocaleUseCase
) {
    /**
     * Caps the episode preview: a book with ten episodes gets only its first four mapped to UI
     * items.
     */
    private val shortListEpisodeSize = 4

    /**
     * No model is emitted until all three flows have emitted at least once. The locked count is
     * chaptersCount minus the unlocked indexes, so 12 chapters with 5 unlocked gives 7. Audio
     * counts as started when chapter, time or progress is above zero, and text when textChapter,
     * textProgress or progress is, so a nonzero shared progress marks both. A null lastActiveFrom
     * falls back to "audio".
     */
    fun getBook(bookId: String): Flow<BaseBookUi> = combine(
        flingRepo.loadBook(bookId),
        premiumFlowUseCase(),
        likedBookIdsUseCase.getBookLikeStatusById(bookId)
    ) { bookmark, premium, liked ->
        ChapterUnlockUseCase.getUnlockAllEpisodeInfo(bookmark, premium).let { unlockAllInfo ->
            BaseBookUi(bookmark.id,
                bookmark.title,
                bookmark.imageRef,
                bookmark.info,
                bookmark.buildInfoString(context = context),
                bookmark.isBookNew,
                bookmark.isViewed,
                bookmark.isPremium,
                bookmark.viewCount,
                bookmark.rating,
                bookmark.reviewsCount,
                bookmark.getReviewsUi(),
                bookmark.contentWarnings,
                bookmark.chaptersCount,
                bookmark.durationSec,
                bookmark.chaptersCount - bookmark.getAllUnlockedChapterIndexes(premium).size,
                bookmark.bookmark.chapter > 0 || bookmark.bookmark.time > 0f || bookmark.bookmark.progress > 0,
                bookmark.bookmark.textChapter > 0 || bookmark.bookmark.textProgress > 0 || bookmark.bookmark.progress > 0,
                bookmark.getAllEpisodes(premium).take(shortListEpisodeSize)
                    .map { it.toBaseEpisodeUi() },
                bookmark.bookCats,
                bookmark.tags,
                bookmark.hasText,
                bookmark.hasAudio,
                bookmark.lastActiveFrom ?: "audio",
                bookmark.isIllustrated,
                bookmark.isSeries,
                unlockAllInfo,
                bookmark.spiceLevel,
                bookmark.bookmark.completed,
                Language(localeUseCase.getFullNameLanguage(bookmark.language), bookmark.language)
            )
        }
    }

}
