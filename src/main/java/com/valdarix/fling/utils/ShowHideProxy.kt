package com.valdarix.fling.utils

/**
 * Remembers whether [target] was asked to be shown, so that a forced hide (another screen mode
 * taking the space) can later be undone with [restoreState] to what was asked last. While the
 * hide is forced, [show] only records the wish.
 */
class ShowHideProxy<T>(
    val target: T,
    private val onShow: (T) -> Unit,
    private val onHide: (T) -> Unit
) {
    private var shown = false
    private var forcedHidden = false

    fun show() {
        shown = true
        if (!forcedHidden) onShow(target)
    }

    fun hide() {
        shown = false
        onHide(target)
    }

    fun forceHideState() {
        forcedHidden = true
        onHide(target)
    }

    fun restoreState() {
        forcedHidden = false
        if (shown) onShow(target)
    }
}

fun <T> T.asShowHideProxy(onShow: (T) -> Unit, onHide: (T) -> Unit) = ShowHideProxy(this, onShow, onHide)
