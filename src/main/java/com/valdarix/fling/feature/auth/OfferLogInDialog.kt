/*
 * Presents a login offer as a dialog fragment with close, Google sign-in and later buttons, backed
 * by OfferLogInDialogViewModel. onCreateView inflates the binding, wires the click listeners
 * through setupView, then calls subscribeUi before returning the root view.
 */
package com.valdarix.fling.feature.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogOfferLogInBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferLogInDialog : Hilt_OfferLogInDialog() {

    private val viewModel by viewModels<OfferLogInDialogViewModel>()
    /**
     * Nullable so it can exist before onCreateView, which assigns it before setupView and
     * subscribeUi dereference it with !!.
     */
    private var binding: DialogOfferLogInBinding? = null

    override fun getTheme(): Int = R.style.NoBackgroundDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOfferLogInBinding.inflate(
            inflater, container, false
        )

        setupView(binding!!)
        subscribeUi(binding!!)

        return binding!!.root
    }

    private fun setupView(b: DialogOfferLogInBinding) {
        with(b) {
            btnClose.setOnClickListener {
                // Allowing state loss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }

            authGoogle.setOnClickListener {
            }

            authLater.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun subscribeUi(b: DialogOfferLogInBinding) {

    }
}
