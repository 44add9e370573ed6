package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject

/**
 * Recommendations shown on the splash screen. Its screen (SplashRecommendationsViewModel) is not
 * in the tree, so nothing calls it yet.
 */
class SplashRecommendationUseCase @Inject constructor(
    private val specialCategoryUseCase: SpecialCategoryUseCase,
    private val remoteConfig: FlingRemoteConfig,
    private val flingRepo: FlingBookRepo,
    private val flingUserProfileRepo: FlingUserProfileRepo,
)
