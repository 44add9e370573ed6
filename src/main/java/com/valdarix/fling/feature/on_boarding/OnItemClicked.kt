package com.valdarix.fling.feature.on_boarding

/**
 * Told by a picker list which item is chosen now; an empty id means none is.
 */
interface OnItemClicked {
    fun itemClick(gender: String)
}
