/*
 * Records onboarding completion in local storage and forwards the chosen topic ids to the profile
 * use case; neither call triggers the other.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import javax.inject.Inject

class OnBoardingFinishedUseCase @Inject constructor(private val userProfileUseCase: UserProfileUseCase, private val appLocalStorage: AppLocalStorage) {

  operator fun invoke() {
    appLocalStorage.onBoardingFinished = true
  }

  fun saveTopics(topicIdList: List<String>) {
    userProfileUseCase.setOnBoardingTopics(topicIdList)
  }
}
