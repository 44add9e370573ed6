/*
 * Maps each user profile emission to whether the user is treated as premium, and emits only when
 * that answer changes.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PremiumFlowUseCase @Inject constructor(
  private val flingUserProfileRepo: FlingUserProfileRepo,
  private val remoteConfig: FlingRemoteConfig,
) {
  operator fun invoke(): Flow<Boolean> = flingUserProfileRepo.userProfileFlow.map {
    // Users in the PremiumSub test group count as premium whatever the profile says.
    if (remoteConfig.abTests.freeSubGroup.value == FreeSubGroup.PremiumSub) {
      true
    } else {
      it.isPremium
    }
  }.distinctUntilChanged()
}
