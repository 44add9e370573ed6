/*
 * A main-scope coroutine adds one to a state flow each second while doCounting(true) is in effect,
 * and doCounting(false) stops it. The count is kept across pauses, not reset. After release
 * cancels the scope, any later launch is cancelled at once, so counting cannot start again.
 */
package com.valdarix.fling.feature.audio

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Counts the seconds played: counterFlow goes up by one each second while counting is on.
 */
class TimeLineCounter {
    private val scope = MainScope()
    private var countJob: Job? = null
    private val counter = MutableStateFlow(0L)
    val counterFlow: StateFlow<Long> get() = counter

    fun doCounting(isPlaying: Boolean) {
        // Cancelling first keeps repeated doCounting(true) calls from running two loops, which
        // would add two each second.
        countJob?.cancel()
        countJob = if (isPlaying) scope.launch {
            while (isActive) {
                // The delay comes before the increment, so a stretch shorter than a second adds
                // nothing. For example, playing for 2.5 s adds 2, and the half second is lost when
                // counting restarts.
                delay(1000L)
                counter.value += 1
            }
        } else null
    }

    fun release() {
        scope.cancel()
    }
}
