/*
 * A plain alert with one OK button, rebuilt each time the fragment creates its dialog; newInstance
 * takes no arguments, so there is no state to restore.
 */
package com.valdarix.fling.ui.store

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valdarix.fling.R

/**
 * Tells the user that premium is now active.
 */
class PremiumReceivedDialog : DialogFragment() {

    companion object {
        fun newInstance() = PremiumReceivedDialog()
    }

    /**
     * OK uses dismissAllowingStateLoss, so a tap after the host has saved its state does not
     * throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.paywall_screen_title_got_premium)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissAllowingStateLoss() }
            .create()
}
