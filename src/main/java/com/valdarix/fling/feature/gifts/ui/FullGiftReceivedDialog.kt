/*
 * A full-screen dialog, shown when the day's gift goal is reached, that the user cannot cancel. It
 * logs a view event once its view exists. It pauses the optional falling animation whenever the
 * dialog is not resumed. It closes only through its two buttons. The binding is set in
 * onCreateView and read by the later lifecycle callbacks.
 */
package com.valdarix.fling.feature.gifts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogFullGiftReceivedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FullGiftReceivedDialog : Hilt_FullGiftReceivedDialog() {
  @Inject lateinit var analytics: SwissKnifeAnalytics

  private var binding: DialogFullGiftReceivedBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside taps no longer dismiss it, so the two buttons are the only way out.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogFullGiftReceivedBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    analytics.log(AnalyticsEvent.GiftsDayGoalPopupViewed())
    binding?.run {
      setClickListeners(this)
    }
  }

  override fun onResume() {
    super.onResume()
    binding?.run {
      // This is a safe call because view binding makes a view nullable when some layout variant
      // lacks it.
      fallingView?.resume()
    }
  }

  override fun onPause() {
    super.onPause()
    binding?.run {
      fallingView?.pause()
    }
  }

  private fun setClickListeners(b: DialogFullGiftReceivedBinding) {
    with(b) {
      closeButton.setOnClickListener { dismissAllowingStateLoss() }
      great.setOnClickListener { dismissAllowingStateLoss() }
    }
  }

  override fun getTheme() = R.style.FullScreenDialogTheme_Transparent

  companion object {
    fun newInstance() = FullGiftReceivedDialog()
  }
}
