/*
 * Shows the parent mode layout as a full-screen dialog whose close button dismisses it.
 */
package com.valdarix.fling.feature.parent_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogParentModeBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ParentModeActivateDialog base class that this class extends, and that
 * class performs the injection.
 */
@AndroidEntryPoint
internal class ParentModeActivateDialog : Hilt_ParentModeActivateDialog() {

    private var binding: DialogParentModeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = DialogParentModeBinding.inflate(inflater).also {
        binding = it
        setupUi(it)
    }.root

    override fun getTheme(): Int = R.style.FullScreenHorizontalSlidingDialogTheme

    private fun setupUi(b: DialogParentModeBinding) {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state.
        b.parentModeCloseButton.setOnClickListener { dismissAllowingStateLoss() }
    }

}
