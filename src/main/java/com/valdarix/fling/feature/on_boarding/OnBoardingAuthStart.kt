/*
 * Shows the authorization intro page of onboarding. Tapping its button reports the AuthStart page
 * as finished to the view model shared with the activity.
 */
package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.valdarix.fling.databinding.FragmentOnBoardingAuthStartBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingAuthStart : Hilt_OnBoardingAuthStart() {
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without attaching to the container because the fragment manager
        // adds the returned root view itself.
        val binding = FragmentOnBoardingAuthStartBinding.inflate(inflater, container, false)
        setupUi(binding)
        return binding.root
    }

    private fun setupUi(b: FragmentOnBoardingAuthStartBinding) {
        b.btnAuthGotIt.setOnClickListener {
            // This fragment only reports completion, and the view model decides what follows.
            viewModel.onPageCompleted(OnboardingPage.AuthStart)
        }
    }
}
