/*
 * Shows two buttons asking whether the user is over 18. Either tap logs an analytics event, stores
 * the answer in the activity's view model and reports the Over18 page as done. Analytics is
 * injected by the Hilt base during onAttach, so it is ready before any click can happen.
 */
package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentOnBoarding18plusBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Asks whether the user is over 18; the answer turns mature content on or off.
 */
@AndroidEntryPoint
class OnBoarding18plusFragment : Hilt_OnBoarding18plusFragment() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    /**
     * Scoped to the host activity, so the other onboarding fragments sharing it through
     * activityViewModels see the same instance and answer.
     */
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentOnBoarding18plusBinding.inflate(inflater, container, false)
        b.over18Button.setOnClickListener { onAnswered(true) }
        b.under18Button.setOnClickListener { onAnswered(false) }
        return b.root
    }

    private fun onAnswered(over18: Boolean) {
        analytics.logEvent(AnalyticsEvent.OnboardingMatureContentClicked(over18))
        // The answer is stored before the page is reported done, so the view model already holds
        // it when onPageCompleted runs.
        viewModel.setUserOver18(over18)
        viewModel.onPageCompleted(OnboardingPage.Over18)
    }
}
