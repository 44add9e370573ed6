/*
 * A dialog fragment that shows the outcome of a support request, styled as success or error from a
 * flag in its arguments. newInstance stores the flag, onCreate reads it, and setupView uses it to
 * pick colors, title, background and retry visibility. Both buttons report back through fragment
 * results under requestCloseKey or requestTryAgainKey, then dismiss.
 */
package com.valdarix.fling.feature.support

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogResultSupportBinding

class SupportResultDialog : DialogFragment() {

    companion object {
        const val isErrorKey = "isError"
        const val requestCloseKey = "SupportResultCloseKey"
        const val requestTryAgainKey = "SupportResultTryAgainKey"

        /**
         * Keeping the flag in arguments lets it survive fragment recreation, unlike a constructor
         * parameter.
         */
        fun newInstance(isError: Boolean) = SupportResultDialog().apply {
            arguments = bundleOf(
                isErrorKey to isError
            )
        }

    }

    private var binding: DialogResultSupportBinding? = null
    private var isError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The field's initial false is the fallback when the key is absent.
            isError = it.getBoolean(isErrorKey, isError)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogResultSupportBinding.inflate(inflater, container, false)
        setupView(binding!!)
        return requireNotNull(binding).root
    }

    private fun setupView(b: DialogResultSupportBinding) {
        // Error means black text and tint over a white background; success means white over the
        // drawable background.
        val color = ContextCompat.getColor(
            requireContext(),
            if (isError) R.color.black else R.color.white
        )
        val text = requireContext().getString(
            if (isError) R.string.support_result_dialog_title_error else R.string.support_result_dialog_title_thanks
        )
        b.containerResultSupport.setBackground()
        b.titleDialog.setTextColor(color)
        b.titleDialog.text = text
        b.supportCloseButton.imageTintList = ColorStateList.valueOf(color)
        // Only the error case offers a retry.
        b.buttonTryAgain.visibility = if (isError) View.VISIBLE else View.GONE
        b.supportCloseButton.setOnClickListener {
            // The close result carries the error flag so the listener can tell which outcome was
            // dismissed, while try-again sends an empty bundle.
            setFragmentResult(requestCloseKey, bundleOf(isErrorKey to isError))
            // Allowing state loss avoids the exception a plain dismiss would throw if the click
            // lands after state was saved.
            dismissAllowingStateLoss()
        }
        b.buttonTryAgain.setOnClickListener {
            setFragmentResult(requestTryAgainKey, bundleOf())
            dismissAllowingStateLoss()
        }
    }

    private fun ConstraintLayout.setBackground() {
        if (isError) {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            setBackgroundResource(R.drawable.app_rate_bg)
        }
    }

    /**
     * DialogFragment applies this style when it builds the dialog.
     */
    override fun getTheme(): Int = R.style.NoBackgroundDialog

}
