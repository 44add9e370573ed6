/*
 * Shows the bad-ads survey dialog. Creating the view logs a popup-open event through the view
 * model and wires up five answer buttons plus a dismiss button. Tapping an answer reports that
 * button's tag as the answer and swaps the question layout for the thanks layout. The binding is
 * kept in a nullable field: it is read with !! during creation and with safe calls in later
 * callbacks.
 */
package com.valdarix.fling.feature.badads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogBadAdsBinding
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BadAdsDialog : Hilt_BadAdsDialog() {
    override fun getTheme() = R.style.NoBackgroundDialog

    private var binding: DialogBadAdsBinding? = null

    private val viewModel: BadAdsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBadAdsBinding.inflate(inflater, container, false)
        // This runs on every onCreateView, so the open event is logged again each time the view is
        // rebuilt.
        viewModel.reportPopupOpen()
        setupView(binding!!)
        return binding!!.root
    }

    private fun setupView(binding: DialogBadAdsBinding) {
        setListeners(binding)
    }

    private fun setListeners(binding: DialogBadAdsBinding) {
        binding.btnAnnoying.setAnswerClick()
        binding.btnTooLong.setAnswerClick()
        binding.btnBlankScreen.setAnswerClick()
        binding.btnNoClose.setAnswerClick()
        binding.btnOther.setAnswerClick()
        binding.btnGotIt.setOnClickListener {
            // Unlike plain dismiss, this does not throw if the host has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    // Each answer button carries its own label as tag; that label is reported as the answer.
    private val onClickListener: (View) -> Unit = { it: View ->
        (it.tag as String?)?.let { tag ->
            viewModel.reportAnswerEvent(tag)
            // This is reached only when the tag is a non-null String, which setAnswerClick
            // guarantees for each answer button.
            showThanksLayout()
        }
    }

    private fun MaterialButton.setAnswerClick() {
        // The tag is taken from the button's text at setup time, and that text becomes the
        // reported answer.
        this.tag = this.text.toString()
        this.setOnClickListener(onClickListener)
    }

    private fun showThanksLayout() {
        binding?.layoutQuestion?.visibility = View.GONE
        binding?.layoutThanks?.visibility = View.VISIBLE
    }

}
