/*
 * Shows a bottom sheet built from a generated view binding, whose two close controls both dismiss
 * it. dismissAllowingStateLoss lets a tap that comes after the host has saved its state close the
 * sheet without throwing.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdarix.fling.databinding.DialogDownloadStartedForAdsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DownloadStartedForAdsBottomSheet : BottomSheetDialogFragment() {

    private var binding: DialogDownloadStartedForAdsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDownloadStartedForAdsBinding.inflate(inflater, container, false)
        val b = binding!!
        b.closeButton.setOnClickListener { this.dismissAllowingStateLoss() }
        b.closeBtn.setOnClickListener { this.dismissAllowingStateLoss() }
        return b.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding on to the destroyed view while
        // the fragment itself lives on.
        binding = null
        super.onDestroyView()
    }
}
