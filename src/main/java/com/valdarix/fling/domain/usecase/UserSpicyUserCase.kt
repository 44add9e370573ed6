/*
 * Forwards the chosen spicy levels to UserProfileUseCase.setUserSpicy, which stores the list in
 * the profile.
 */
package com.valdarix.fling.domain.usecase

import javax.inject.Inject

class UserSpicyUserCase @Inject constructor(
    private val userProfileUseCase: UserProfileUseCase,
) {
    operator fun invoke(spicyLevel: List<Int>) = userProfileUseCase.setUserSpicy(spicyLevel)
}
