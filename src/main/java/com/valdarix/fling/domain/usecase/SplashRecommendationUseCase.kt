package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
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
     * among the top collection; null when every one of them is started.
     */
    operator fun invoke(): Flow<BookWithBookmark?> = combine(
        specialCategoryUseCase.getCollection(),
        flingRepo.collectionWithBooks("top"),
    ) { special, top ->
        (special.books + top.books).firstOrNull { !it.isPlayStarted && !it.isReadStarted }
    }
}
