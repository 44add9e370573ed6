/*
 * Runs the stored layout command against the activity's layout mode switcher when invoked.
 */
package com.valdarix.fling

import com.valdarix.fling.event.MainLayoutCommandEvent

class MainLayoutCommandRunner(
        private val event: MainLayoutCommandEvent,
        private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        event.run(activity.layoutModeSwitcher)
    }

}
