package com.valdarix.fling.event

import com.valdarix.fling.MainActivity

/**
 * The block runs with the activity's layout switcher as receiver, so it can change the layout
 * mode or force overlays hidden.
 */
class MainLayoutCommandEvent(private val block: MainActivity.LayoutModeSwitcher.() -> Unit) {
    fun run(switcher: MainActivity.LayoutModeSwitcher) {
        switcher.block()
    }
}
