package com.valdarix.fling.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Wrapper for [Flow] that gives a single, internal channel.
 */
fun <T> Flow<T>.toSingleLazyFlow(scope: CoroutineScope): SharedFlow<T> {
    // Lazily starts on the first subscriber and keeps running until the scope is cancelled. replay
    // = 1 hands late subscribers the latest value.
    return this.conflate().shareIn(
        scope = scope,
        started = SharingStarted.Lazily,
        replay = 1
    )
}

/**
 * Wrapper for [Flow] that gives a single, internal channel.
 */
fun <T> Flow<T>.toSingleEagerFlow(scope: CoroutineScope): SharedFlow<T> {
    // Starts collecting at once, before any subscriber.
    return this.conflate().shareIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        replay = 1
    )
}

fun <T, R> Flow<T>.flatMapLatestWithRefresh(
    refreshSignal: SharedFlow<Boolean>,
    transform: suspend (T) -> R
): Flow<R> {
    // A new upstream value cancels the running refresh loop, so refreshes always transform the
    // latest value.
    return this.transformLatest { value ->
        emitAll(flow {
            emit(transform(value)) // Emit the transformed value once
            while (true) {
                // Whether the signal is true or false is ignored, and any emission triggers a
                // refresh.
                refreshSignal.first()  // Wait for refresh signal
                emit(transform(value)) // Emit again upon signal
            }
        })
    }
}
