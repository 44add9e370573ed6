/*
 * Wires the main activity's bottom sheet that holds the mini and full audio players.
 * buildBottomSheetPlayer configures the BottomSheetBehavior, starts it hidden and registers a
 * callback that sends state changes to onBottomSheetStateChanged and drag progress to
 * onBottomSheetSlide. It then wraps the behavior in a BottomSheetPlayerController. State changes
 * animate contentBottomInset and choose which player is shown, while slide events move the
 * navigation view and cross-fade the players; binding must already be inflated.
 */
package com.valdarix.fling.utils

import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.ui.audio.AudioPlayerFragment
import com.valdarix.fling.ui.audio.BottomSheetPlayerController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.ranges.coerceIn

/**
 * The sheet starts hidden, so no player shows until its state changes; the mini player height is
 * passed to the controller together with playbackViewModel.
 */
fun MainActivity.buildBottomSheetPlayer(): BottomSheetPlayerController {
    val sheetBehavior = BottomSheetBehavior.from(binding.bottomControlsSheet.root).apply {
        isHideable = true
        peekHeight = resources.getDimensionPixelSize(R.dimen.peek_height)
        state = BottomSheetBehavior.STATE_HIDDEN
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onBottomSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                onBottomSheetSlide(slideOffset)
            }
        })
    }
    val miniPlayerHeight =
            resources.getDimensionPixelSize(R.dimen.mini_main_page_bookmark_height)
    return BottomSheetPlayerController(sheetBehavior, playbackViewModel, miniPlayerHeight)
}

private fun MainActivity.onBottomSheetStateChanged(newState: Int) {
    val contentBottomInsetMinimized =
            resources.getDimensionPixelSize(R.dimen.bottom_controls_sheet_peek_height)
    val contentBottomInsetNormal =
            resources.getDimensionPixelSize(R.dimen.default_content_bottom_padding)

    // Animate the content bottom inset when the sheet is collapsed or hidden
    when (newState) {
        BottomSheetBehavior.STATE_COLLAPSED -> {
            // The guard skips the animation when the container padding already equals the target;
            // otherwise the value runs for 300 ms from the normal inset to the minimized one,
            // whatever the current padding is.
            if (binding.mainContainer.paddingBottom != contentBottomInsetMinimized)
                ValueAnimator.ofInt(contentBottomInsetNormal, contentBottomInsetMinimized)
                        .apply {
                            duration = 300
                            interpolator = FastOutSlowInInterpolator()
                            addUpdateListener {
                                contentBottomInset.value = it.animatedValue as Int
                            }
                        }.start()
        }
        BottomSheetBehavior.STATE_HIDDEN -> {
            if (binding.mainContainer.paddingBottom != contentBottomInsetNormal)
                ValueAnimator.ofInt(contentBottomInsetMinimized, contentBottomInsetNormal)
                        .apply {
                            duration = 300
                            interpolator = FastOutSlowInInterpolator()
                            addUpdateListener {
                                contentBottomInset.value = it.animatedValue as Int
                            }
                        }.start()
        }
    }

    // Mini player is hidden when expanded, full player is hidden when collapsed
    binding.bottomControlsSheet.miniPlayerFragment.visibility =
        if (newState == BottomSheetBehavior.STATE_EXPANDED) View.GONE
        else View.VISIBLE

    // In every state other than expanded and collapsed (dragging, settling, hidden), both players
    // stay visible so that onBottomSheetSlide can cross-fade them.
    binding.bottomControlsSheet.fullPlayerFragment.visibility =
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) View.GONE
        else View.VISIBLE

    // The full player fragment may not be attached yet, so the new state is forwarded only when
    // getFragment finds one.
    binding.bottomControlsSheet.fullPlayerFragment.getFragment<AudioPlayerFragment?>()
            ?.onSheetStateChanged(newState)
}

private fun MainActivity.onBottomSheetSlide(slideOffset: Float) {
    // BottomSheetBehavior reports negative offsets between hidden and collapsed; clamping them to
    // zero treats that range like collapsed, and 1 means fully expanded.
    val offset = slideOffset.coerceIn(0f, 1f)

    // The navigation view slides down by its own height as the sheet expands and is removed only
    // at full expansion.
    binding.navView.translationY = binding.navView.height * offset
    binding.navView.visibility = if (offset == 1f) View.GONE else View.VISIBLE

    // Cross fade animation between mini player and full player fragments
    binding.bottomControlsSheet.miniPlayerFragment.alpha =
        (1f - offset * 4).coerceIn(0f, 1f)
    // The full player fades in twenty times faster than the offset grows: its alpha is 0.5 at
    // offset 0.025 and 1 from 0.05. The mini player is at 0.6 at offset 0.1 and is transparent
    // from 0.25.
    binding.bottomControlsSheet.fullPlayerFragment.alpha =
        1f - (1f - offset * 20).coerceIn(0f, 1f)
}
