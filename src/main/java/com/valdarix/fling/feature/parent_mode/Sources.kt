package com.valdarix.fling.feature.parent_mode

/**
 * Holds string constants that label where a parent-mode flow started.
 */
object Sources {
    const val OnBoarding = "onboarding"
    const val Profile = "profile"
}
