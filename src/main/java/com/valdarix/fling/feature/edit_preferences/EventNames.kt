/*
 * Holds the exact event name strings that the preferences screen passes to reportEvent, one
 * constant for each tracked screen action.
 */
package com.valdarix.fling.feature.edit_preferences

object EventNames {
    const val ProfilePreferencesClicked = "Profile_Preferences_Clicked"
    const val ProfilePreferencesGenderTabClicked = "Profile_Preferences_GenderTab_Clicked"
    const val ProfilePreferencesSpicinessClicked = "Profile_Preferences_Spiciness_Clicked"
    const val ProfilePreferencesTopicsClicked = "Profile_Preferences_Topics_Clicked"
    const val ProfilePreferencesSaveClicked = "Profile_Preferences_Save_Clicked"
}
