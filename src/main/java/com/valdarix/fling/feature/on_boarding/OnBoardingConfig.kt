/*
 * Maps onboarding page keys to factory lambdas, so a caller looks up a page and invokes the lambda
 * to get a new fragment each time. Most entries build local onboarding fragments. The parent mode
 * pages reuse fragments from another feature and are configured to know they run inside
 * onboarding.
 */
package com.valdarix.fling.feature.on_boarding

import androidx.fragment.app.Fragment

import com.valdarix.fling.feature.parent_mode.ModeEntryPassword
import com.valdarix.fling.feature.parent_mode.ParentModeActivateFragment
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordFragment
import com.valdarix.fling.feature.parent_mode.WhereFromLaunched

object OnBoardingConfig {
    val pageFragments: Map<OnboardingPage, () -> Fragment> = mapOf(
        OnboardingPage.Start to { startFragment() },
        OnboardingPage.Theme to { themeFragment() },
        OnboardingPage.Gender to { genderFragment() },
        OnboardingPage.Spicy to { spicyFragment() },
        OnboardingPage.Result to { resultFragment() },
        OnboardingPage.Over18 to { over18Fragment() },
        OnboardingPage.Free to { freeFragment() },
        OnboardingPage.Recommendations to { recommendationsFragment() },
        OnboardingPage.ActivationParentMode to {
            // This marks the shared parent mode activation screen as launched from onboarding.
            ParentModeActivateFragment.newInstance(
                whereLaunch = WhereFromLaunched.ONBOARDING
            )
        },
        OnboardingPage.EnterPasswordParentMode to {
            // Opens the password screen in TURN_ON mode, also marked as launched from onboarding.
            ParentModeEnterPasswordFragment.newInstance(
                mode = ModeEntryPassword.TURN_ON,
                whereLaunch = WhereFromLaunched.ONBOARDING
            )
        },
        OnboardingPage.ActivatedParentMode to { OnBoardingParentModeActivated() },
        OnboardingPage.Recommendations to { OnboardinglRecommendationsFragment() },
        OnboardingPage.AuthStart to { OnBoardingAuthStart() },
        OnboardingPage.Auth to { OnBoardingAuth() },
    )
}
