/*
 * Describes one tab: its label, an icon resource id and the preference type its page shows.
 */
package com.valdarix.fling.feature.edit_preferences.entities

data class PreferenceTabEntity(
    val title: String,
    val icon: Int,
    val typePreference: TypePreference)
