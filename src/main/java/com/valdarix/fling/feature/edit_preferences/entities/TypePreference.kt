/*
 * Names the three kinds of preference. The item adapter adds fire icons or theme images depending
 * on which kind it is given.
 */
package com.valdarix.fling.feature.edit_preferences.entities

enum class TypePreference  {
    GENDER,
    THEMES,
    SPICINESS
}
