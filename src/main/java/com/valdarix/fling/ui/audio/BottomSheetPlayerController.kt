package com.valdarix.fling.ui.audio

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives MainActivity's player sheet: collapsed shows the mini player, expanded the full player,
 * hidden shows neither. The collapsed sheet sits miniPlayerHeight above the offset it is given.
 */
class BottomSheetPlayerController(
    private val behavior: BottomSheetBehavior<*>,
    private val playbackViewModel: AudioPlaybackViewModel,
    private val miniPlayerHeight: Int
) {
    private var onHidden: (() -> Unit)? = null

    init {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHidden?.invoke()
                    onHidden = null
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun show(show: Boolean = true, isMini: Boolean = false) {
        if (show) {
            behavior.state =
                if (isMini) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun hide(onHide: () -> Unit = {}) {
        playbackViewModel.controls.pause()
        hideAndKeepPlaying(onHide)
    }

    fun hideAndKeepPlaying(onHide: () -> Unit = {}) {
        if (isHidden()) {
            onHide()
        } else {
            onHidden = onHide
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun isHidden() = behavior.state == BottomSheetBehavior.STATE_HIDDEN

    fun minimize() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isMiniPLayer() = behavior.state == BottomSheetBehavior.STATE_COLLAPSED

    fun updateBottomOffset(offset: Int) {
        // Called on every layout pass: only a changed height is set, or each set would lay out again.
        if (behavior.peekHeight != miniPlayerHeight + offset) {
            behavior.peekHeight = miniPlayerHeight + offset
        }
    }
}
