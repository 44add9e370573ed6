/*
 * Shows the prize the wheel landed on in a small bottom sheet built in code. A one-line command
 * creates the sheet with the prize text as its argument. The sheet's single button sends an empty
 * fragment result back to the caller.
 */
package com.valdarix.fling.feature.wheel.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdarix.fling.R
import com.valdarix.fling.feature.wheel.BonusType
import com.valdarix.fling.utils.showSingle

/**
 * Shows the prize the wheel stopped on; its button hands the result back to WheelDialog, which
 * then grants the prize.
 */
class WheelPrizeReceivedBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Returns a command rather than showing the sheet, so the caller runs it later with
         * whatever FragmentManager it holds.
         */
        fun createSpinEndedCommand(prize: BonusType): (FragmentManager) -> Unit = { fm ->
            WheelPrizeReceivedBottomSheet().apply {
                // The text is worked out before the sheet exists and kept in the arguments bundle,
                // which survives the fragment being recreated.
                arguments = bundleOf("prizeText" to prizeText(prize))
            }.showSingle(fm, "WheelPrizeReceivedBottomSheet")
        }

        /**
         * Minutes with count 5 gives "+5 min". Crystalls with count 5 gives "+5". Discount is
         * always "-30%", whatever it carries. Empty gives "", which leaves the prize line blank.
         */
        private fun prizeText(prize: BonusType): String = when (prize) {
            is BonusType.Minutes -> "+${prize.count} min"
            is BonusType.Crystalls -> "+${prize.count}"
            is BonusType.Discount -> "-30%"
            is BonusType.FreeSpin -> "+1"
            is BonusType.Empty -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(TextView(context).apply { setText(R.string.wheel_dialog_title_grab) })
        // requireArguments throws if the sheet is created without arguments; only
        // createSpinEndedCommand supplies them.
        addView(TextView(context).apply { text = requireArguments().getString("prizeText") })
        addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // The result key matches the show tag. The bundle is empty, so the listener only
                // learns that the button was pressed. Dismissing by swipe or back sends no result.
                setFragmentResult("WheelPrizeReceivedBottomSheet", Bundle())
                // Unlike dismiss, this does not throw when tapped after the host's state has been
                // saved.
                dismissAllowingStateLoss()
            }
        })
    }
}
