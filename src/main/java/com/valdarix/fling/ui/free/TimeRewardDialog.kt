/*
 * Shows a full-screen reward banner that announces the granted minutes, bounces it to full size,
 * then flies it up and right while fading it out. The reward length and the gift flag come from
 * the arguments bundle built by newInstance and are read once in onCreate. Only when the fly-out
 * ends does the dialog post a balance event on the default EventBus, optionally post a command to
 * open the all-gifts dialog, and dismiss itself.
 */
package com.valdarix.fling.ui.free

import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogTimeRewardBinding
import com.valdarix.fling.event.BalanceIncreasedEvent
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.feature.gifts.ui.FullGiftReceivedDialog
import com.valdarix.fling.utils.showSingle
import org.greenrobot.eventbus.EventBus

class TimeRewardDialog : DialogFragment() {

    private var rewardSeconds: Long = 0L
    private var showGiftDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the reward is 0, so the banner reads zero minutes rather than failing.
        rewardSeconds = arguments?.getLong(KEY_REWARD_SECONDS) ?: 0L
        showGiftDialog = arguments?.getBoolean(KEY_SHOW_GIFT_ENDED, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DialogTimeRewardBinding.inflate(inflater, container, false)

        val displayManager = ContextCompat.getSystemService(requireActivity(), DisplayManager::class.java)
        val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)

        // Integer division drops leftover seconds: 90 seconds shows as 1 minute, and 59 shows as
        // 0.
        b.timeRewardMinutes.text = getString(R.string.text_plus_minutes, rewardSeconds / 60)

        with(b.timeRewardBanner) {
            scaleX = 0.5f
            scaleY = 0.5f
            // The animation is posted to the view's queue so it starts from the 0.5 scale set just
            // above, not from inside view creation.
            post {
                b.timeRewardBanner.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(1000)
                    .withEndAction {
                        // With a 1080x1920 display the banner moves 960 px up and 216 px right
                        // while shrinking and fading; if no display is found, it only shrinks and
                        // fades in place.
                        animate()
                            .scaleX(0.4f)
                            .scaleY(0.4f)
                            .translationY((-(display?.height ?: 0) / 2).toFloat())
                            .translationX(((display?.width ?: 0) / 5).toFloat())
                            .alpha(0f)
                            .setDuration(700)
                            .withEndAction {
                                // The balance event is always posted before the optional gift
                                // command, so the balance is refreshed before the gift dialog
                                // appears.
                                EventBus.getDefault().post(BalanceIncreasedEvent())

                                if (showGiftDialog) {
                                    // The lambda only runs when a subscriber to
                                    // FragmentCommandEvent invokes it with its argument.
                                    EventBus.getDefault().post(
                                        FragmentCommandEvent {
                                            FullGiftReceivedDialog.newInstance().showSingle(
                                                it,
                                                "AllGiftsReceived"
                                            )
                                        }
                                    )
                                }

                                hide()
                            }
                            .setInterpolator(LinearInterpolator())
                    }
                    .setInterpolator(BounceInterpolator())
            }
        }

        return b.root
    }

    private fun hide() {
        // The state-loss variant is used because this runs from an animation callback that may
        // fire after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme_Transparent
    }

    companion object {
        private const val KEY_REWARD_SECONDS = "rewardSeconds"
        private const val KEY_SHOW_GIFT_ENDED = "showGiftEnded"

        /**
         * Values go into the arguments bundle rather than fields, so they survive the dialog being
         * recreated.
         */
        fun newInstance(rewardSeconds: Long, showGiftEnded: Boolean = false): TimeRewardDialog {
            return TimeRewardDialog().apply {
                arguments = bundleOf(
                    KEY_REWARD_SECONDS to rewardSeconds,
                    KEY_SHOW_GIFT_ENDED to showGiftEnded
                )
            }
        }
    }
}
