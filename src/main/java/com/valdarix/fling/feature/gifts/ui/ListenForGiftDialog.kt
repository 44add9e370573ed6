/*
 * A prompt, which the user cannot cancel, saying how many episodes remain before a bonus of extra
 * minutes. Both values arrive in the arguments bundle that newInstance builds. Either button just
 * dismisses it. Each resume sizes the window to 90% of the screen width and centers it.
 */
package com.valdarix.fling.feature.gifts.ui

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogListenForGiftBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ListenForGiftDialog : Hilt_ListenForGiftDialog() {
  @Inject lateinit var analytics: SwissKnifeAnalytics
  private var binding: DialogListenForGiftBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogListenForGiftBinding.inflate(inflater, container, false)
    setupUi(binding!!)
    return binding?.root
  }

  /**
   * Reads the key written by newInstance and defaults to 0 when the key is absent.
   */
  private val Bundle.bonus: Int
    get() = getInt("bonus", 0)

  private fun setupUi(b: DialogListenForGiftBinding) {
    isCancelable = false
    // requireArguments throws if no bundle was set, so the dialog must be created through
    // newInstance.
    val episodesLeft = requireArguments().getInt("episodesLeft", 0)
    val bonus = requireArguments().bonus

    with(b) {
      // The count serves as both the plural selector and the format argument, so in English 1
      // picks the "one" form and 3 the "other" form.
      completeEp.text = resources.getQuantityString(
        R.plurals.listen_for_gift_dialog_title_complete_ep,
        episodesLeft,
        episodesLeft
      )
      bonusText.text = getString(R.string.text_plus_minutes, bonus)

      closeButton.setOnClickListener { dismissAllowingStateLoss() }
      continueEpisode.setOnClickListener { dismissAllowingStateLoss() }
    }
  }

  override fun onResume() {
    super.onResume()
    val win = dialog?.window
    val size = Point()
    (win?.windowManager?.defaultDisplay)?.getSize(size)
    // The width is 90% of the display, e.g. 1080 px gives 972 px, and the height wraps the
    // content.
    win?.setLayout((size.x * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    win?.setGravity(Gravity.CENTER)

    super.onResume()
  }

  override fun getTheme() = R.style.NoBackgroundDialog


  companion object {
    fun newInstance(episodesLeft: Int, bonus: Int) = ListenForGiftDialog().apply {
      arguments = bundleOf(
        "episodesLeft" to episodesLeft,
        "bonus" to bonus
      )
    }
  }
}
