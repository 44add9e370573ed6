/*
 * A full-screen dialog that nests the password fragment in its own child fragment manager, with a
 * PROFILE launch origin. The requested mode travels as the enum ordinal in the arguments bundle.
 * onCreate decodes it into mode, and launchFragment reads mode when the view is first created. On
 * recreation the fragment manager restores the child fragment, so it is not added a second time.
 */
package com.valdarix.fling.feature.parent_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogParentModePasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ParentModeEnterPasswordDialog : Hilt_ParentModeEnterPasswordDialog() {
    private var mode: ModeEntryPassword? = null
    private var binding: DialogParentModePasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so absent arguments decode to the first
            // enum constant, not to the ENTER_PASSWORD fallback. The fallback is reached only for
            // a negative stored value.
            val key = it.getInt(modeKey)
            mode =
                if (key >= 0) {
                    // The ordinal must be within the enum's range, otherwise indexing values()
                    // throws.
                    ModeEntryPassword.values()[key]
                } else{
                    ModeEntryPassword.ENTER_PASSWORD
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogParentModePasswordBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the child fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            launchFragment()
        }
    }

    /**
     * mode can still be null here if no arguments were set, and in that case it falls back to
     * ENTER_PASSWORD.
     */
    private fun launchFragment() {
        val fragment =
            ParentModeEnterPasswordFragment
            .newInstance(
                mode = mode ?: ModeEntryPassword.ENTER_PASSWORD,
                whereLaunch = WhereFromLaunched.PROFILE
            )

        // The child manager ties the password fragment to this dialog's lifecycle. The back stack
        // entry lets a back press pop the fragment inside the dialog.
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.dialog_parent_mode_password_root,
                fragment
            )
            .addToBackStack(null)
            .commit()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    companion object {
        private const val modeKey = "mode_key"
        fun newInstance(mode: ModeEntryPassword): ParentModeEnterPasswordDialog {
            return ParentModeEnterPasswordDialog()
                .apply {
                    // Storing the ordinal means that reordering ModeEntryPassword changes which
                    // mode an already saved bundle decodes to.
                    arguments =  bundleOf(
                        modeKey to mode.ordinal
                    )
                }
        }
    }
}
