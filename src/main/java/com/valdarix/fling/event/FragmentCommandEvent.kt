package com.valdarix.fling.event

import androidx.fragment.app.FragmentManager

/**
 * A command that needs a FragmentManager, such as showing a dialog. The activity that receives
 * the event runs it with its own supportFragmentManager, so a screen that is leaving can still
 * have a dialog shown.
 */
class FragmentCommandEvent(private val command: (FragmentManager) -> Unit) {
    fun run(fm: FragmentManager) {
        command(fm)
    }
}
