/*
 * Lists the onboarding pages in order. Each index equals the constant's declaration position, from
 * 0 to 14.
 */
package com.valdarix.fling.feature.on_boarding

enum class OnboardingPage(val index: Int) {
    Start           (0),
    Gender          (1),
    Theme           (2),
    Spicy           (3),
    Result          (4),
    Over18          (5),
    Paywall         (6),
    Free            (7),
    Recommendations (8),
    FervorOnBoarding(9),
    ActivationParentMode(10),
    EnterPasswordParentMode(11),
    ActivatedParentMode(12),
    AuthStart       (13),
    Auth            (14);
}
