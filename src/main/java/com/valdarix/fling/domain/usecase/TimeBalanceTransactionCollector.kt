/*
 * Wraps a Long collector so that it accepts values of T. It emits just each profile's timeBalance
 * downstream.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.UserProfileModel

import kotlinx.coroutines.flow.FlowCollector

class TimeBalanceTransactionCollector<T>(
    private val collector: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast requires every emitted value to be a UserProfileModel, or emit
        // throws.
        collector.emit(
            (value as UserProfileModel).timeBalance
        )
    }
}
