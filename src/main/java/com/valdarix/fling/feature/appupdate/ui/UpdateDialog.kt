/*
 * newInstance puts its three values into the fragment's arguments Bundle, and onCreateView reads
 * them back through requireArguments. The immediate flag decides whether the dialog can be
 * dismissed, and the current version fills the title text. The button opens the store listing for
 * the running package.
 */
package com.valdarix.fling.feature.appupdate.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks for an update from the store. An immediate update (below the minimum version) cannot be
 * dismissed; a flexible one can.
 */
@AndroidEntryPoint
class UpdateDialog : Hilt_UpdateDialog() {
    override fun getTheme() = R.style.NoBackgroundDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_update, container, false)
        // getBoolean returns false when the key is missing, so a dialog created without
        // newInstance stays cancellable. Setting false blocks back presses and outside taps from
        // closing it.
        isCancelable = !requireArguments().getBoolean(ARG_IMMEDIATE)
        view.findViewById<TextView>(R.id.update_text).text =
            getString(R.string.update_dialog_title_new_version, requireArguments().getLong(ARG_CURRENT))
        view.findViewById<Button>(R.id.update_btn).setOnClickListener {
            // The id comes from the running package name, not from a fixed string.
            val listing = "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(listing)))
        }
        return view
    }

    companion object {
        private const val ARG_IMMEDIATE = "immediate"
        private const val ARG_CURRENT = "currentVersion"
        private const val ARG_MIN = "minVersion"

        /**
         * Values kept in arguments survive the fragment being recreated by the system, which
         * constructor parameters would not.
         */
        fun newInstance(immediate: Boolean, currentVersion: Long, minVersion: Long) = UpdateDialog().apply {
            arguments = bundleOf(ARG_IMMEDIATE to immediate, ARG_CURRENT to currentVersion, ARG_MIN to minVersion)
        }
    }
}
