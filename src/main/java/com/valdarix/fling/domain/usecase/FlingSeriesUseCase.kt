/*
 * Maps a book's fling series episodes to UI items and records which series sections the user has
 * unlocked. getFlingSeriesList follows the book flow, so the list is rebuilt whenever the book
 * emits. setSeriesImageUnlocked reads the book once and writes back, through BookmarkUseCase, the
 * unlocked map with one section added.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.SectionSeriesId
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.FlingSeriesUi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The fling series of a book, and the sections the user unlocked (kept in the book's bookmark).
 */
@Singleton
class FlingSeriesUseCase @Inject constructor(
    private val analitycs: SwissKnifeAnalytics,
    private val flingRepo: FlingBookRepo,
    private val bookmarkUseCase: BookmarkUseCase,
    private val coinTransactionUseCase: CoinTransactionUseCase,
) {
    /**
     * Copies each episode field by field and passes its sections through unchanged.
     */
    fun getFlingSeriesList(bookId: String): Flow<List<FlingSeriesUi>> =
        flingRepo.loadBook(bookId).map { book ->
            book.getFlingSeries().map {
                // FlingSeriesModel.isFree is set for an episode not unlocked yet.
                FlingSeriesUi(it.episodeIndex, it.coverTitle, it.coverBgUri, it.isFree, it.lockLevel, it.sections)
            }
        }

    suspend fun setSeriesImageUnlocked(id: SectionSeriesId) {
        // first() takes only the book's current value. unlocked maps chapter indices, written as
        // strings, to the section indices unlocked in them.
        val unlocked = flingRepo.loadBook(id.bookId).first().unlockedSectionsSeries
        val key = id.chapterIndex.toString()
        val sections = unlocked[key].orEmpty()
        // A section that is already unlocked causes no write, so repeated calls never add
        // duplicates.
        if (id.sectionIndex !in sections) {
            // The whole map is passed with this chapter's list extended. For example, {"2":[1]}
            // with section 3 of chapter 2 unlocked becomes {"2":[1,3]}.
            bookmarkUseCase.setBookmark(id.bookId, unlockedSectionSeries = unlocked + (key to sections + id.sectionIndex))
        }
    }
}
