/*
 * A dialog that offers one rewarded video ad in exchange for one crystal. The positive button asks
 * the view model whether an ad is loaded and, if so, shows it. Once the reward is granted, a
 * confirmation dialog is opened on the parent fragment manager.
 */
package com.valdarix.fling.ui.store

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Offers a video ad for a crystal; the crystal is added once the ad grants its reward.
 */
@AndroidEntryPoint
class AdsForCrystalDialog : Hilt_AdsForCrystalDialog() {

    private val viewModel: AdsForCrystalViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.text_get_crystals, 1))
            .setPositiveButton(R.string.text_ad) { _, _ ->
                val fm = parentFragmentManager
                // When no ad is loaded, the button only dismisses the dialog and nothing else
                // happens.
                if (viewModel.hasLoadedAds()) {
                    viewModel.watchAdForCrystal {
                        // showSingle uses the tag "Crystals"; the count of 1 matches the single
                        // coin that the view model adds.
                        CrystalRecievedDialog.newInstance(1).showSingle(fm, "Crystals")
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
