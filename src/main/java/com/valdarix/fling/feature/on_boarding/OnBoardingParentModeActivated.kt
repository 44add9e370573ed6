/*
 * Shows the screen confirming that parent mode is active. Its continue button reports
 * ActivatedParentMode as completed to the view model it shares with the host activity.
 */
package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.valdarix.fling.databinding.FragmentOnboardingParentModeActivatedBinding

class OnBoardingParentModeActivated : Fragment() {

    private var binding: FragmentOnboardingParentModeActivatedBinding? = null
    /**
     * activityViewModels gives every fragment hosted by the same activity one shared instance.
     */
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentOnboardingParentModeActivatedBinding.inflate(inflater)
        binding = b
        setupUi(b)
        return b.root
    }

    private fun setupUi(b: FragmentOnboardingParentModeActivatedBinding) {
        b.btnParentModeActivatedContinue.setOnClickListener {
            viewModel.onPageCompleted(OnboardingPage.ActivatedParentMode)
        }
    }
}
