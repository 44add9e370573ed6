/*
 * Shows a full-screen transparent dialog announcing a number of received crystals. The count goes
 * from newInstance into the arguments bundle, and onCreate reads it into crystalCount before
 * onCreateView uses it for the analytics event and the label. onViewCreated then starts the rain
 * animation and sets up taps that close the dialog.
 */
package com.valdarix.fling.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogCrystalsRecievedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CrystalRecievedDialog : Hilt_CrystalRecievedDialog() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: DialogCrystalsRecievedBinding? = null
    /**
     * Starts at 0 and is replaced in onCreate; a missing argument key also gives 0.
     */
    private var crystalCount = 0

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme_Transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, so the dialog has to be created
        // through newInstance.
        crystalCount = requireArguments().getInt(ARG_CRYSTALS_COUNT, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCrystalsRecievedBinding.inflate(inflater, container, false)
        // This runs on every view creation, so the event is logged only on the first one.
        if (savedInstanceState == null) reportAnalytics(crystalCount)
        binding?.apply {
            currency.setText(getString(R.string.received_dialog_text_minutes))
            // Inside apply, crystalCount names the binding's view, so the qualified this is needed
            // to reach the Int field; a count of 25 is shown as "25".
            crystalCount.setText(this@CrystalRecievedDialog.crystalCount.toString())
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            viewCrystalRain.animateRain()
            setClickListeners(this)
        }
    }

    /**
     * Taps on the rain view and on the count label both close the dialog.
     */
    private fun setClickListeners(binding: DialogCrystalsRecievedBinding) {
        binding.apply {

            viewCrystalRain.setOnClickListener {
                // dismissAllowingStateLoss closes the dialog without throwing even if the host's
                // state has already been saved.
                dismissAllowingStateLoss()
            }
            val callback = {
                dismissAllowingStateLoss()
            }
            crystalCount.setOnClickListener {
                callback()
            }
        }
    }

    // Crystals are reported as earned time, one crystal being a minute.
    private fun reportAnalytics(prizeCount: Int) {
        analytics.log(AnalyticsEvent.TimeEarnFinished("wheel", prizeCount * 60L) )
    }

    companion object {

        private const val ARG_CRYSTALS_COUNT = "crystalCount"

        /**
         * Keeping the count in arguments lets a recreated dialog read it again in onCreate.
         */
        fun newInstance(crystalCount: Int) = CrystalRecievedDialog().apply {
            arguments = bundleOf(
                ARG_CRYSTALS_COUNT to crystalCount
            )
        }
    }
}
