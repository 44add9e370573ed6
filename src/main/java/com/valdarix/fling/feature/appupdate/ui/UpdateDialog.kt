package com.valdarix.fling.feature.appupdate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.utils.IntentUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the user to update from the store. A forced update cannot be dismissed; a flexible one can.
 */
@AndroidEntryPoint
class UpdateDialog : Hilt_UpdateDialog() {

    private val isImmediate: Boolean get() = requireArguments().getBoolean(immediateKey)

    override fun getTheme(): Int = R.style.NoBackgroundDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = !isImmediate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_update, container, false)
        root.findViewById<TextView>(R.id.update_text).text =
            getString(R.string.update_dialog_title_new_version, getString(R.string.app_name))
        root.findViewById<View>(R.id.update_btn).setOnClickListener {
            with(IntentUtils) { requireActivity().openAppPlayStoreDefaultPage() }
            if (!isImmediate) dismissAllowingStateLoss()
        }
        return root
    }

    companion object {
        private const val immediateKey = "immediate"
        private const val currentVersionKey = "currentVersion"
        private const val minVersionKey = "minVersion"

        fun newInstance(immediate: Boolean, currentVersion: Long, minVersion: Long) = UpdateDialog().apply {
            arguments = bundleOf(
                immediateKey to immediate,
                currentVersionKey to currentVersion,
                minVersionKey to minVersion,
            )
        }
    }
}
