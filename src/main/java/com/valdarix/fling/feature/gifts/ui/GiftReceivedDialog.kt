/*
 * A daily progress dialog that takes the finished-episode count from its arguments and the pending
 * bonus from GiftManager. It shows both along with the time left in the day. It fills the progress
 * bar, pulses the highest milestone heart reached, then fades in the reward label and continue
 * button. Either button dismisses the dialog and then calls giftManager.addTime().
 */
package com.valdarix.fling.feature.gifts.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogGiftReceivedBinding
import com.valdarix.fling.feature.gifts.GiftManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class GiftReceivedDialog : Hilt_GiftReceivedDialog() {
  @Inject lateinit var analytics: SwissKnifeAnalytics
  @Inject lateinit var giftManager: GiftManager

  private var binding: DialogGiftReceivedBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogGiftReceivedBinding.inflate(inflater, container, false)
    setupUi(binding!!)
    return binding?.root
  }

  private fun setupUi(b: DialogGiftReceivedBinding) {
    isCancelable = false
    val episodesFinished = requireArguments().getInt("episodesFinished", 0)
    val bonus = giftManager.getUnreceivedBonus()
    
    analytics.log { AnalyticsEvent.GiftsDailyProgressPopupViewed(bonus) }

    with(b) {
      timeLeft.text = getTimeLeft()

      // These stay hidden until the fade stage below brings them to full alpha.
      rewardLabel.alpha = 0f
      continueEpisode.alpha = 0f

      closeButton.setOnClickListener {
        closeWithResult(b, episodesFinished, bonus)
      }
      continueEpisode.setOnClickListener {
        closeWithResult(b, episodesFinished, bonus)
      }

      giftProgress.root.setChaptersListenedValue(episodesFinished)
      bonusText.text = getString(R.string.text_plus_minutes, bonus)

      with(giftProgress.progress) {
        progress = 0

        // Posted so the animation starts after the bar is attached and laid out, rather than
        // inside onCreateView.
        post {
          val duration = 1000L
          val set = AnimatorSet().apply { this.duration = duration }
          val pulse = AnimatorSet()
          val fade = AnimatorSet()
          // The heart of the highest milestone reached gets the pulse animation
          val heartView = when {
            // Thresholds are checked from the highest down, so 8 episodes passes 7 but not 15 and
            // picks heart1. Below 3 nothing animates and the bar stays at 0.
            episodesFinished >= 15 -> giftProgress.heart2
            episodesFinished >= 7 -> giftProgress.heart1
            episodesFinished >= 3 -> giftProgress.heart0
            else -> null
          }
          if (heartView != null) {
            // The order is: fill the bar, then pulse the heart, then fade in the label and button.
            // The 1000 ms duration on the outer set is applied to its child animations.
            set.playSequentially(
              ObjectAnimator.ofInt(
                this, "progress", 0,
                giftProgress.root.getChaptersListenedValue(episodesFinished)
              ), pulse, fade
            )
            pulse.playTogether(
              ObjectAnimator.ofFloat(heartView, "scaleY", 1f, 1.3f, 1f),
              ObjectAnimator.ofFloat(heartView, "scaleX", 1f, 1.3f, 1f)
            )
            fade.playTogether(
              ObjectAnimator.ofFloat(rewardLabel, "scaleY", .6f, .8f, .9f, 1f),
              ObjectAnimator.ofFloat(rewardLabel, "scaleX", .6f, .8f, .9f, 1f),
              ObjectAnimator.ofFloat(rewardLabel, "alpha", .1f, .4f, .6f, .8f, .9f, 1f),
              ObjectAnimator.ofFloat(continueEpisode, "alpha", .1f, .4f, .6f, .8f, .9f, 1f)
            )
            set.start()
          }
        }
      }
    }
  }

  private fun closeWithResult(
    b: DialogGiftReceivedBinding,
    episodes: Int,
    bonus: Int
  ) {
    // Both buttons route here, so dismissal always comes first and addTime runs after it.
    dismissAllowingStateLoss()
    giftManager.addTime()
  }

  override fun onResume() {
    super.onResume()
    val win = dialog?.window
    val size = Point()
    (win?.windowManager?.defaultDisplay)?.getSize(size)
    // The width is 90% of the display, e.g. 1080 px gives 972 px, and the height follows the
    // content.
    win?.setLayout((size.x * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    win?.setGravity(Gravity.CENTER)

    super.onResume()
  }

  // Time remaining until the end of the current day
  private fun getTimeLeft(): String {
    val curDate = Date()
    // On the hour the text shows whole hours, e.g. 14:00 gives 10. Otherwise the partial hour is
    // split off, e.g. 14:20 gives 9 hours and 40 minutes.
    return if (curDate.minutes == 0) {
      // Falls back to an empty string when the binding or its view is not available.
      binding?.timeLeft?.resources?.getString(
        R.string.rewards_screen_text_hours_left,
        24 - curDate.hours
      ) ?: ""
    } else {
      binding?.timeLeft?.resources?.getString(
        R.string.rewards_screen_text_time_left,
        24 - (curDate.hours + 1),
        60 - curDate.minutes
      ) ?: ""
    }
  }

  override fun getTheme() = R.style.NoBackgroundDialog


  companion object {
    fun newInstance(episodesFinished: Int) = GiftReceivedDialog().apply {
      arguments = bundleOf(
        "episodesFinished" to episodesFinished
      )
    }
  }
}
