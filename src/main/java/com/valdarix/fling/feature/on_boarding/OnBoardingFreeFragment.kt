/*
 * Inflates the page and wires its one button: a click logs the all-is-free event, then tells the
 * activity-scoped OnBoardingActivityViewModel that the Free page is done.
 */
package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentOnBoardingFreeBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Tells the user of the free flavour that the books are free; the button goes on.
 */
@AndroidEntryPoint
class OnBoardingFreeFragment : Hilt_OnBoardingFreeFragment() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    /**
     * Scoped to the host activity, so every onboarding page that asks the same way shares this one
     * instance.
     */
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays local and the listener doesn't capture it, so no field needs clearing
        // when the view is destroyed.
        val b = FragmentOnBoardingFreeBinding.inflate(inflater, container, false)
        b.onBoardingFreeEndButton.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.OnboardingAllIsFreeNextClicked())
            viewModel.onPageCompleted(OnboardingPage.Free)
        }
        return b.root
    }
}
