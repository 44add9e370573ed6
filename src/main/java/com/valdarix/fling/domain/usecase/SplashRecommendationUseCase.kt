package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Recommendations shown on the splash screen. Its screen (SplashRecommendationsViewModel) is not
 * in the tree, so nothing calls it yet.
 */
class SplashRecommendationUseCase @Inject constructor(
    private val specialCategoryUseCase: SpecialCategoryUseCase,
    private val remoteConfig: FlingRemoteConfig,
    private val flingRepo: FlingBookRepo,
    private val flingUserProfileRepo: FlingUserProfileRepo,
) {
    /**
     * The book of the day: the first book not yet started among the special-for-you picks, then
     * the top collection, then the most viewed public books; null when every one is started.
     */
    operator fun invoke(): Flow<BookWithBookmark?> = combine(
        specialCategoryUseCase.getCollection(),
        flingRepo.collectionWithBooks("top"),
        flingRepo.allBooksWithBookmarks(BooksStatus.Public),
    ) { special, top, all ->
        (special.books + top.books + all.values.sortedByDescending { it.viewCount })
            .firstOrNull { !it.isPlayStarted && !it.isReadStarted }
    }
}
