/*
 * Builds the sheet's view in code rather than from a layout: a vertical column of two text lines
 * and an OK button that closes the sheet.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdarix.fling.R

/**
 * Says that no ad is ready to unlock with right now, and to try again later.
 */
class NoAdsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { setText(R.string.no_ads_dialog_title_try_later) })
        addView(TextView(context).apply { setText(R.string.no_ads_dialog_text_unavailable) })
        addView(Button(context).apply {
            setText(android.R.string.ok)
            // dismissAllowingStateLoss closes the sheet even after the host has saved its state,
            // where a plain dismiss would throw.
            setOnClickListener { dismissAllowingStateLoss() }
        })
    }
}
