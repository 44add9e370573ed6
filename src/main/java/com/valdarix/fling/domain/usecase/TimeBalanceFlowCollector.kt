/*
 * Adapts a collector of Long into a collector of T. It forwards only the timeBalance of each
 * emitted profile.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.UserProfileModel

import kotlinx.coroutines.flow.FlowCollector

class TimeBalanceFlowCollector<T>(
    private val collector: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a UserProfileModel at runtime. Any other type throws
        // ClassCastException here.
        collector.emit(
            (value as UserProfileModel).timeBalance
        )
    }
}
