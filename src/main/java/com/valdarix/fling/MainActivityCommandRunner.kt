/*
 * Runs the stored command against the main activity itself when invoked.
 */
package com.valdarix.fling

import com.valdarix.fling.event.MainActivityCommandEvent

class MainActivityCommandRunner(
        private val event: MainActivityCommandEvent,
        private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        event.run(activity)
    }

}
