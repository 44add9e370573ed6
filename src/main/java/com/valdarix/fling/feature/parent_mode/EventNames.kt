/*
 * Holds the analytics event name strings for the parent mode screens and onboarding, which are
 * passed to reportEvent. There, only ParentModeEnabled and ParentModeDisabled receive OneSignal
 * tags.
 */
package com.valdarix.fling.feature.parent_mode

/**
 * The values are the exact names sent to analytics, so editing a string changes the name that gets
 * reported.
 */
internal object EventNames {
    const val ParentModeEnabled = "ParentMode_Enabled"
    const val ParentModeDisabled = "ParentMode_Disabled"
    const val ProfileParentModeClicked = "Profile_ParentMode_Clicked"
    const val ParentModeEnableClicked = "ParentMode_Enable_Clicked"
    const val ParentModeChangePasswordClicked = "ParentMode_ChangePassword_Clicked"
    const val ParentModeEnterPasswordViewed = "ParentMode_EnterPassword_Viewed"
    const val ParentModeEnterPasswordFailed = "ParentMode_EnterPassword_Failed"
    const val ParentModeEnterPasswordSucceded = "ParentMode_EnterPassword_Succeded"
    const val ParentModeSetPasswordBackClicked = "ParentMode_SetPassword_Back_Clicked"
    const val ParentModeSetPasswordSecondSaveClicked =
        "ParentMode_SetPassword_SecondSave_Clicked"
    const val ParentModeSetPasswordSaveClicked = "ParentMode_SetPassword_Save_Clicked"
    const val OnboardingParentModeLaterClicked = "Onboarding_ParentMode_Later_Clicked"
}
