/*
 * Provides a coroutine scope on the IO dispatcher and a helper that emits a Boolean into a shared
 * flow from that scope. Callers do not suspend, and the returned Job lets them wait for or cancel
 * the emission.
 */
package com.valdarix.fling.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FlingRepoSettings {
    companion object {
        /**
         * SupervisorJob keeps one failed launch from cancelling this scope or its other
         * coroutines.
         */
        val dataCollectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /**
         * helper function to emit value into this MutableSharedFlow<Boolean> on dataCollectScope
         */
        fun updateSharedFlowForNewUser(
            flow: MutableSharedFlow<Boolean>,
            value: Boolean
        ): Job = dataCollectScope.launch {
            // emit can suspend while subscribers have no buffer room, which is why it runs inside
            // launch.
            flow.emit(
                value = value
            )
        }
    }
}
