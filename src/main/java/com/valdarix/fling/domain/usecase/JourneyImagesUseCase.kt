/*
 * Turns the repository's book flow into UI lists of journey images. One list is flat across all
 * chapters. The other is grouped per episode, with an unlocked flag that depends on the premium
 * flow. Both lists get their images from getJourneyImageList for each chapter index and map them
 * with toJourneyUi.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.EpisodeWithJourneyUi
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.data.toJourneyUi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class JourneyImagesUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val premiumFlowUseCase: PremiumFlowUseCase,
) {
    fun getImageList(
        bookId: String
    ): Flow<List<JourneyImageUi>> = flingRepo.run {
        // The flat list keeps chapter order first, then image order within each chapter.
        loadBook(bookId)
            .catch {
                // The error is recorded and swallowed. The flow then completes without emitting a
                // list.
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Failed to load image list", it)
                )
            }
            .map { book ->
                book.chapters.indices.flatMap { index ->
                    book.getJourneyImageList(index).map { it.toJourneyUi() }
                }
            }
            .distinctUntilChanged()
    }

    /**
     * combine emits only after both the book and premium flows have emitted once, then again
     * whenever either changes. Equal results are not filtered out here.
     */
    fun getEpisodesWithImages(bookId: String): Flow<List<EpisodeWithJourneyUi>> =
        flingRepo.loadBook(bookId).combine(premiumFlowUseCase()) { bookmark, isPremium ->
            val unlockedEpisodes = bookmark.getAllUnlockedChapterIndexes(isPremium)
            buildList {
                // episodeIndex is the position in the chapters list, the same index checked
                // against the unlocked set.
                bookmark.chapters.forEachIndexed { index, episode ->
                    add(
                        element = EpisodeWithJourneyUi(
                            title = episode.title,
                            // an episode is shown as unlocked when its index is among the unlocked ones
                            isUnlocked = index in unlockedEpisodes,
                            episodeIndex = index,
                            images = bookmark.getJourneyImageList(index).map {
                                it.toJourneyUi()
                            }
                        )
                    )
                }
            }
        }
}
