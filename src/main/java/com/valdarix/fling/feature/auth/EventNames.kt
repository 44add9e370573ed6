/*
 * Holds the analytics event names for the authorize, onboarding, logout, delete-account and
 * existing-account flows as compile-time string constants, so every logging call spells each event
 * the same way.
 */
package com.valdarix.fling.feature.auth

object EventNames {
    const val AuthorizeClicked = "Authorize_Clicked"
    const val AuthorizeFinished = "Authorize_Finished"
    const val OnboardingAuthorizeLaterClicked = "Onboarding_Authorize_Later_Clicked"
    const val ProfileDeleteAccountClicked = "Profile_DeleteAccount_Clicked"
    const val ProfileDeleteAccountCancelClicked = "Profile_DeleteAccount_Cancel_Clicked"
    const val ProfileDeleteAccountConfirmClicked = "Profile_DeleteAccount_Confirm_Clicked"
    /**
     * Existing-account has only Cancel and Confirm events, unlike logout and delete-account, which
     * also log the first click.
     */
    const val ProfileExistingAccountCancelClicked = "Profile_Existing_Account_Cancel_Clicked"
    const val ProfileExistingAccountConfirmClicked = "Profile_Existing_Account_Confirm_Clicked"
    const val ProfileLogoutClicked = "Profile_Logout_Clicked"
    const val ProfileLogoutCancelClicked = "Profile_Logout_Cancel_Clicked"
    const val ProfileLogoutConfirmClicked = "Profile_Logout_Confirm_Clicked"
}
