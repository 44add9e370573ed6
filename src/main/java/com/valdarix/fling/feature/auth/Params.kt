/*
 * Parameter values for auth analytics: the flow source, the account provider, and a one-letter
 * new-account flag, t or f.
 */
package com.valdarix.fling.feature.auth

object Params {
    // Source
    const val SourceOnBoarding: String = "onboarding"
    const val SourceProfile: String = "profile"

    // Account type
    const val AccountGoogle: String = "google"
    const val AccountFacebook: String = "facebook"
    const val AccountApple: String = "apple"

    // Is new
    const val NewAccount: String = "t"
    const val ExistingAccount: String = "f"
}
