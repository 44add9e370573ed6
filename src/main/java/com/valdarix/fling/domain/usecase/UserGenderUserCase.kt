/*
 * Forwards the chosen gender to UserProfileUseCase.setUserGender, which stores its id.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.UserGender
import javax.inject.Inject

class UserGenderUserCase @Inject constructor(
    private val userProfileUseCase: UserProfileUseCase,
) {
    operator fun invoke(gender: UserGender) = userProfileUseCase.setUserGender(gender)
}
