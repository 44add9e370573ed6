/*
 * Maps each completed onboarding page to the page that follows it as a fixed graph, and maps a
 * current page back to its predecessor. The main path runs Start, AuthStart, Auth, Gender, Theme,
 * Spicy, Result and then Recommendations. A null answer means there is no next or previous page.
 */
package com.valdarix.fling.feature.on_boarding

class OnBoardingPageGraph(
    private val isFreeFlavour: Boolean,
) {

    fun nextPage(
        completedPage: OnboardingPage,
        isOver18Enabled: Boolean = false,
        isPaywallEnabled: Boolean = false,
        isActivationParentMode: Boolean = false,
    ): OnboardingPage? {
        return when (completedPage) {
            OnboardingPage.Start -> OnboardingPage.AuthStart
            OnboardingPage.AuthStart -> OnboardingPage.Auth
            // Example: with isOver18Enabled true, Auth leads to Over18, and the Over18 branch then
            // rejoins the path at Gender.
            OnboardingPage.Auth -> {
                if (isOver18Enabled) {
                    OnboardingPage.Over18
                } else {
                    OnboardingPage.Gender
                }
            }
            OnboardingPage.Over18 -> OnboardingPage.Gender
            OnboardingPage.Gender -> OnboardingPage.Theme
            OnboardingPage.Theme -> OnboardingPage.Spicy
            OnboardingPage.Spicy -> OnboardingPage.Result
            // The free flavour, fixed at construction, inserts Free between Result and
            // Recommendations.
            OnboardingPage.Result -> {
                if (isFreeFlavour) {
                    OnboardingPage.Free
                } else {
                    OnboardingPage.Recommendations
                }
            }
            OnboardingPage.Free -> OnboardingPage.Recommendations

            OnboardingPage.Paywall -> OnboardingPage.Recommendations
            // Recommendations ends the flow, and any page not listed here also returns null.
            OnboardingPage.Recommendations -> null
            else -> {
                null
            }
        }
    }

    fun prevPage(
        currentPage: OnboardingPage,
    ): OnboardingPage? {
        // Only the parent-mode password page has a back target; every other page returns null.
        return when (currentPage) {
            OnboardingPage.EnterPasswordParentMode -> OnboardingPage.ActivationParentMode
            else -> null
        }
    }
}
