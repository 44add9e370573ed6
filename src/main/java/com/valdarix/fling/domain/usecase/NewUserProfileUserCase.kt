/*
 * Builds a default profile for a new user and passes it to the repository for creation. The
 * profile starts with zero tokens, 1800 seconds until the next token, no onboarding topics and no
 * premium.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject

class NewUserProfileUserCase @Inject constructor(private val userProfileRepo: FlingUserProfileRepo) {

  suspend fun createNewUser(userId: String, isAnonymous: Boolean) {
    userProfileRepo.createUserProfile(createNewUserProfile(userId, isAnonymous))
  }

  private fun createNewUserProfile(userId: String, isAnonymous: Boolean) =
    UserProfileModel(
      userId = userId,
      tokens = 0,
      secondsUntilNextToken = 1800,
      onbTopics = emptyList(),
      isPremium = false,
      lastFreeTokenDay = emptyList(),
      v = 0,
    )
}
