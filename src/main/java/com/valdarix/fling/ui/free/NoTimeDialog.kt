/*
 * A full-screen transparent dialog that closes itself once the time balance turns positive, or
 * when the close button is tapped. onCreateView inflates the binding, sets up inset padding and
 * the close button, then starts observing the balance on the view's lifecycle.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogNoTimeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoTimeDialog : Hilt_NoTimeDialog() {
    private var initialViewTopPadding = 0

    private val viewModel: FreeBalanceWithAdsViewModel by viewModels()

    private var binding: DialogNoTimeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogNoTimeBinding.inflate(inflater, container, false).apply {
            setupUI(this)
            subscribeUi()
        }

        return binding?.root
    }

    private fun setupUI(b: DialogNoTimeBinding) {
        // Keeps the layout's own top padding so that each inset pass adds to it instead of
        // stacking. For example, 16 plus a 24 inset gives 40 every time, not 64 on a second pass.
        initialViewTopPadding = b.root.paddingTop

        b.root.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(
                v.paddingLeft,
                initialViewTopPadding + insets.systemWindowInsetTop,
                v.paddingRight,
                v.paddingBottom,
            )
            insets
        }

        b.closeButton.setOnClickListener{
            dismissAllowingStateLoss()
        }
    }

    private fun subscribeUi() {
        // Any balance above zero closes the dialog, even if state is already saved. Zero or less
        // keeps it open.
        viewModel.timeBalanceCounter.observe(viewLifecycleOwner) { seconds ->
            if (seconds > 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme_Transparent
    }
}
