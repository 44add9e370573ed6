/*
 * Holds one selectable choice. Only title is required, and equality covers every field, which the
 * list diff relies on.
 */
package com.valdarix.fling.feature.edit_preferences.entities

data class ItemPreference(
    val title: String,
    val colorFrom: String? = null,
    val colorTo: String? = null,
    val image: String? = null,
    val spicyLevel: Int? = null,
    val idGander: String? = null,
    val idCat: String? = null,
    val isChecked: Boolean = false
)
