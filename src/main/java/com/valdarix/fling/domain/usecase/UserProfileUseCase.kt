package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads and changes the signed-in user's profile (users/{uid}) through [FlingUserProfileRepo].
 */
@Singleton
class UserProfileUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
) {
    val userProfileFlow: Flow<UserProfileModel> = userProfileRepo.userProfileFlow

    fun getUserProfileFlow(): Flow<UserProfileModel> = userProfileFlow

    fun setPremium(isPremium: Boolean) {
        userProfileRepo.updateUserProfile { it.copy(isPremium = isPremium) to Unit }
    }

    fun setOnBoardingTopics(topicIds: List<String>) {
        userProfileRepo.updateUserProfile { it.copy(onbTopics = topicIds) to Unit }
    }

    fun setUserSpicy(spicyLevel: List<Int>) {
        userProfileRepo.updateUserProfile { it.copy(spicyLevel = spicyLevel) to Unit }
    }

    fun setUserGender(gender: UserGender) {
        userProfileRepo.updateUserProfile { it.copy(gender = gender.id) to Unit }
    }

    fun addReward(reward: RewardType) {
        userProfileRepo.updateUserProfile {
            (if (reward in it.rewards) it else it.copy(rewards = it.rewards + reward)) to Unit
        }
    }
}

/**
 * The ids of the categories the user selected (the onboarding topics).
 */
fun Flow<UserProfileModel>.selectedCollectionsIdFlow(): Flow<List<String>> = map { it.favouriteCategories }
