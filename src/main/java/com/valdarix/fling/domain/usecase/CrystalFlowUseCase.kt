/*
 * Reads the crystal balance from the user profile repository, either as a flow of changes or as a
 * single snapshot.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The crystal balance, each time it changes.
 */
@Singleton
class CrystalFlowUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
) {
    /**
     * Profile updates that leave the balance unchanged, such as a change to seconds only, are not
     * emitted.
     */
    operator fun invoke(): Flow<Int> =
        userProfileRepo.userProfileFlow.map { it.coinBalance }.distinctUntilChanged()

    /**
     * Returns at once without waiting; before a profile has loaded it reports 0, the same as an
     * empty balance.
     */
    fun getCrystalBalanceNowOr0(): Int = userProfileRepo.currentUserProfile?.coinBalance ?: 0
}
