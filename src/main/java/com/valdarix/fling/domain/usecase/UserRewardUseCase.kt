/*
 * Grants one-time rewards from the user profile. The profile flow's reward list records which
 * rewards were already taken. Coin rewards are always recorded and paid through the coin
 * transaction use case. Time rewards are paid through the time balance use case, and whether they
 * are recorded depends on the remote free-gifts A/B group.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingRemoteConfig

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class UserRewardUseCase @Inject constructor(
    private val userProfileUseCase: UserProfileUseCase,
    private val crystalTransactionUseCase: CoinTransactionUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val remoteConfig: FlingRemoteConfig
) {
    suspend fun hasReward(reward: RewardType): Boolean {
        // Reads one snapshot of the profile. The answer does not update if rewards change later.
        return userProfileUseCase.userProfileFlow.first().rewards.contains(reward)
    }

    fun cosumeReward(reward: RewardType) {
        // Records the reward before paying its coins. Nothing here checks hasReward, so callers
        // must check it first to avoid a double payout.
        userProfileUseCase.addReward(reward)
        crystalTransactionUseCase.addCoins(reward.reward)
    }

    fun cosumeTimeReward(reward: RewardType) {
        // The time reward is recorded only for users outside the Default group. In Default it can
        // be claimed again.
        if (FreeGiftsGroup.Default != remoteConfig.abTests.freeGiftsGroup.value) {
            userProfileUseCase.addReward(reward)
        }
        // Multiplies the reward amount by 60, so a reward value of 5 adds 300 to the time balance.
        timeBalanceTransactionUseCase.addTime(reward.reward*60L)
    }

}
