/*
 * Streams the balance by handing the flow builder's own collector to TimeBalanceFlowCollector,
 * which is fed each profile from the repository.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * The listening-time balance in seconds, each time it changes.
 */
@Singleton
class TimeBalanceFlowUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
) {
    /**
     * distinctUntilChanged drops a value equal to the one before it, so a profile update that
     * leaves the balance as it was emits nothing.
     */
    operator fun invoke(): Flow<Long> = flow {
        userProfileRepo.userProfileFlow.collect(TimeBalanceFlowCollector(this))
    }.distinctUntilChanged()
}
