/*
 * Drives a spin-the-wheel screen: it reads the bonus manager's current state to set texts, the
 * prize background, the center view's scale and which spin buttons show, and it animates the wheel
 * to the wedge the manager picks. doSpin asks the manager for a wedge, shrinks the center view and
 * starts a ten-second rotation. The rotation's end action records the result, restores the center
 * view and hands the wedge index to onRotationEnd. The flags isWheelIdle and isRotating are shared
 * between these animation callbacks and canSpin, updateView and setPaidSpinFormattedPrice.
 * Pulsating buttons use endless animators kept per view id until onDestroy cancels them.
 */
package com.valdarix.fling.feature.wheel.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentWheelBinding
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.feature.wheel.FlingBonusManager

class WheelController(
    private val bonusManager: FlingBonusManager,
    private val b: FragmentWheelBinding,
    private val onRotationEnd: (wedgeIndex: Int) -> Unit,
    private val adLoadMonitor: AdLoadMonitor,
) {

    private val resources = b.root.resources

    /**
     * False only from the rotation's start action to its end action; it gates canSpin and the
     * refresh in setPaidSpinFormattedPrice.
     */
    private var isWheelIdle = true
    /**
     * Set synchronously in doSpin, before the rotation actually starts, so an updateView call in
     * that gap still keeps the center small and the spin button hidden.
     */
    private var isRotating = false
    /**
     * Center view scale used while the wheel turns and once the bonus is completed.
     */
    private val spinButtonSmallScale = 0.36f

    private var paidSpinFormattedPrice: String? = null

    fun canSpin() = bonusManager.hasSpin && isWheelIdle

    /**
     * Access to this map is only from the main thread. It is used in the animation start/end code.
     */
    private val endlessAnimators = mutableMapOf<Int, Animator>()

    /**
     * The free-spin flag is read after bonusManager.doSpin, so it reflects the manager's state
     * after that call has run.
     */
    fun doSpin(isUserPremium: Boolean) {
        val wedgeIndex = bonusManager.doSpin(isUserPremium)

        isRotating = true
        animateSpinStateChange(true)
        animateWheel(
            targetWedgeIndex = wedgeIndex,
            isFreeSpin = bonusManager.stateFlow.value == FlingBonusManager.State.FreeSpin
        )
    }

    /**
     * Cancelling sets each endless animator's listener flag so its end callback does not restart
     * it; clearing the map makes the next animatePulsate build fresh animators.
     */
    fun onDestroy() {
        b.wheelView.animate()?.cancel()
        endlessAnimators.forEach { (_, animator) ->
            animator.cancel()
        }
        endlessAnimators.clear()
    }

    /**
     * An adStatus of 0 shows the ad label on the paid-spin button; any other value shows the
     * loading text.
     */
    fun updateView(adStatus: Int = 0) {
        val state = bonusManager.stateFlow.value

        when (state) {
            FlingBonusManager.State.Completed -> {
                b.wheelTopSubtitle.isVisible = false
                b.wheelTitle.text = resources.getString(R.string.wheel_dialog_title_welcome)
                b.wheelSubtitle.text = resources.getString(R.string.wheel_dialog_title_back_tomorrow)
                b.wheelSubtitle.isVisible = true
                b.wheelMessage.text = resources.getString(R.string.wheel_dialog_text_thats_it)
            }
            FlingBonusManager.State.FreeSpin -> {
                b.wheelTopSubtitle.isVisible = true
                b.wheelTopSubtitle.text = resources.getString(R.string.wheel_dialog_title_grab)
                b.wheelTitle.text = resources.getString(R.string.wheel_dialog_title_bonus)
                b.wheelSubtitle.isVisible = false
                b.wheelMessage.text = resources.getString(R.string.wheel_dialog_text_one_free_spin)
            }
            else -> {
                b.wheelTopSubtitle.isVisible = false
                b.wheelTitle.text = resources.getString(R.string.wheel_dialog_text_try_luck)
                b.wheelSubtitle.text = resources.getString(R.string.wheel_dialog_text_one_more_time)
                b.wheelSubtitle.isVisible = true
                // In the remaining states, hasSpin picks between the one-spin wording (paid or
                // free) and the last-spin text.
                b.wheelMessage.text = if (bonusManager.hasSpin) {
                    when (state) {
                        FlingBonusManager.State.PaidSpin, FlingBonusManager.State.ExtraPaidSpin -> {
                            resources.getString(R.string.wheel_dialog_text_one_spin)
                        }
                        else -> resources.getString(R.string.wheel_dialog_text_one_free_spin)
                    }
                } else {
                    resources.getString(R.string.wheel_dialog_text_last_spin)
                }
            }
        }

        // center view
        when (state) {
            FlingBonusManager.State.Completed -> b.wheelCenterView.apply {
                scaleX = spinButtonSmallScale
                scaleY = spinButtonSmallScale
            }
            else -> b.wheelCenterView.apply {
                // Keeps the center small if updateView runs while a spin is in progress.
                if (isRotating) {
                    scaleX = spinButtonSmallScale
                    scaleY = spinButtonSmallScale
                } else {
                    scaleX = 1f
                    scaleY = 1f
                }
            }
        }

        // prizes view
        val prizeState = bonusManager.stateFlow.value
        // A double-prize state or SpinOnce selects the x2 prize background.
        val bg = if (prizeState.doublePrize || prizeState == FlingBonusManager.State.SpinOnce) {
            R.drawable.bg_wheel_prizes_free_x2
        } else {
            R.drawable.bg_wheel_prizes_free
        }
        b.wheelPrizesView.setBackgroundResource(bg)

        // buttons
        if (bonusManager.hasSpin && !isRotating) {
            b.wheelSpinButton.isVisible = true
            // Either resumes the view's stored animator or creates and starts one, so repeated
            // updateView calls do not stack animations.
            animatePulsate(b.wheelSpinButton)
        } else {
            b.wheelSpinButton.isInvisible = true
        }
        // Ad monitoring is started on every updateView call made while in SpinOnce.
        if (bonusManager.stateFlow.value == FlingBonusManager.State.SpinOnce) {
            adLoadMonitor.startMonitor(source = "wheel_2nd_spin")
            if (adStatus == 0) {
                b.wheelPaidSpinPrice.text = resources.getString(R.string.text_ad)
            } else {
                b.wheelPaidSpinPrice.text =
                    resources.getString(R.string.wheel_dialog_text_loading_ad)
            }
            b.wheelPaidSpinButton.isVisible = true
            animatePulsate(b.wheelPaidSpinButton)
        } else {
            b.wheelPaidSpinButton.isInvisible = true
        }
    }

    private fun animatePulsate(view: View) {
        // fetch animator for the main thread
        val endlessAnimator = endlessAnimators[view.id]

        // resume only acts on a paused animator, so a running one simply keeps going.
        if (endlessAnimator != null) {
            // it was created at least once

            endlessAnimator.resume()

        } else {
            // the animator does not exist

            val animator = createPulsateAnimation(view)
            endlessAnimators[view.id] = animator

            animator.start()
        }
    }

    private fun createPulsateAnimation(target: View): Animator {
        // One cycle scales to 1.2 after a 500 ms delay with a bounce, then back to 1 in 300 ms,
        // 1400 ms in all.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        ).apply {
            duration = 600
            startDelay = 500
            interpolator = EasingInterpolator(Ease.BOUNCE_OUT)
        }
        val animatorBack = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        ).apply {
            duration = 300
        }
        return AnimatorSet().apply {
            // The listener sits on the set, so the restart happens only after both parts have
            // played.
            addListener(createEndlessAnimationListener())
            playSequentially(animator, animatorBack)
        }
    }

    // Restarts the animation when it ends, unless it was cancelled
    private fun createEndlessAnimationListener() = object : Animator.AnimatorListener {
        // Each AnimatorSet gets its own listener, so this flag tracks a single animator.
        private var isCanceled = false

        override fun onAnimationStart(animation: Animator) {
            isCanceled = false
        }

        // Android calls onAnimationEnd after onAnimationCancel as well; the flag stops a cancelled
        // animator from restarting itself.
        override fun onAnimationEnd(animation: Animator) {
            if (!isCanceled) {
                animation.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            isCanceled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Rotates so wedge targetWedgeIndex ends at the pointer: with 8 wedges of 45 degrees, index 2
     * and current rotation 100 give 360 - 90 - 100 = 170, plus 2880 = 3050, ending at 3150, which
     * is 270 mod 360, that is 360 - 2·45.
     */
    private fun animateWheel(targetWedgeIndex: Int, isFreeSpin: Boolean = false) {
        val hours = 8
        val wedgePixel = 360 / 8
        val fullRotationAngle = 360 - wedgePixel * targetWedgeIndex - b.wheelView.rotation % 360
        // The added turns are whole multiples of 360, so they lengthen the spin without changing
        // the final wedge.
        val rotationAngle = fullRotationAngle + hours * 360

        b.wheelView.animate()
            .rotationBy(rotationAngle.toFloat())
            .setDuration(10000)
            .setInterpolator(DecelerateInterpolator(2.0f))
            .withStartAction {
                // Idle is cleared only once the animation really starts, after the start delay if
                // there is one.
                isWheelIdle = false
            }
            .withEndAction {
                if (isFreeSpin) {
                    bonusManager.addFreeSpinSpinned()
                }
                // The manager is updated and the flags are reset before onRotationEnd, so the
                // callback sees the saved result and an idle wheel.
                bonusManager.saveSpinResult(-1)
                isRotating = false
                animateSpinStateChange(false)
                isWheelIdle = true
                onRotationEnd(targetWedgeIndex)
            }
            .start()
    }

    /**
     * Animates the center view's scale over 250 ms; it hides controls at the start when shrinking
     * and restores them at the end when growing back.
     */
    private fun animateSpinStateChange(rotating: Boolean) {
        val scale = if (rotating) spinButtonSmallScale else 1f
        b.wheelCenterView
            .animate()
            .setDuration(250)
            .scaleX(scale)
            .scaleY(scale)
            .withStartAction {
                if (rotating) {
                    b.wheelSpinButton.isGone = true
                    b.wheelPaidSpinButton.isGone = true
                    b.wheelMessage.isGone = true
                }
            }
            .withEndAction {
                if (!rotating) {
                    // On restore, the spin button shows only while a spin remains, the paid-spin
                    // button shows only when none remains, and the price text returns to the ad
                    // label.
                    b.wheelSpinButton.isGone = !bonusManager.hasSpin
                    b.wheelPaidSpinButton.isVisible = !bonusManager.hasSpin
                    b.wheelPaidSpinPrice.text = resources.getString(R.string.text_ad)
                    b.wheelMessage.isVisible = true
                }
            }
            .start()
    }

    fun setPaidSpinFormattedPrice(formattedPrice: String?) {
        paidSpinFormattedPrice = formattedPrice
        // The refresh is skipped during a spin so the spin button is not re-shown mid-rotation.
        if (isWheelIdle) updateView()
    }
}
