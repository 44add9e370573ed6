/*
 * Holds a lambda with a MainActivity receiver until run executes it against the activity it is
 * given.
 */
package com.valdarix.fling.event

import com.valdarix.fling.MainActivity

class MainActivityCommandEvent(private val block: MainActivity.() -> Unit) {
    fun run(activity: MainActivity) {
        activity.block()
    }
}
