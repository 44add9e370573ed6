/*
 * Maps each user profile emission to its reward list, giving observers a flow of rewards alone.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ProfileRewardsFlowUseCase @Inject constructor(private val flingUserProfileRepo: FlingUserProfileRepo) {

    /**
     * Profile updates that leave the rewards equal to the previous list are dropped rather than
     * re-emitted.
     */
    operator fun invoke(): Flow<List<RewardType>> =
        flingUserProfileRepo.userProfileFlow
            .map { it.rewards }
            .distinctUntilChanged()

}
