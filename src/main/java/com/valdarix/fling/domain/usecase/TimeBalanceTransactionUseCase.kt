package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The listening-time balance in seconds (users/{uid}.seconds). It never goes below zero.
 * Each change returns false when no profile is loaded yet.
 */
@Singleton
class TimeBalanceTransactionUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
) {
    fun getBalance(): Long = userProfileRepo.currentUserProfile?.timeBalance ?: 0L

    fun getBalanceFlow(): Flow<Long> = flow {
        userProfileRepo.userProfileFlow.collect(TimeBalanceTransactionCollector(this))
    }

    fun addTime(seconds: Long): Boolean =
        userProfileRepo.updateUserProfile {
            it.copy(timeBalance = it.timeBalance + seconds) to true
        } ?: false

    /**
     * Takes [seconds], or what is left when the balance is smaller.
     */
    fun takeTime(seconds: Long): Boolean =
        userProfileRepo.updateUserProfile {
            it.copy(timeBalance = (it.timeBalance - seconds).coerceAtLeast(0L)) to true
        } ?: false

    /**
     * True when there was time to take.
     */
    fun takeTimeIfAny(seconds: Long): Boolean =
        userProfileRepo.updateUserProfile {
            if (it.timeBalance > 0) {
                it.copy(timeBalance = (it.timeBalance - seconds).coerceAtLeast(0L)) to true
            } else {
                it to false
            }
        } ?: false
}
