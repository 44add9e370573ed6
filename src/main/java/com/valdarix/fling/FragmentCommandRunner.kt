/*
 * Runs the stored fragment command against the activity's support fragment manager when invoked.
 */
package com.valdarix.fling

import com.valdarix.fling.event.FragmentCommandEvent

class FragmentCommandRunner(
    private val event: FragmentCommandEvent,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        event.run(activity.supportFragmentManager)
    }
}
