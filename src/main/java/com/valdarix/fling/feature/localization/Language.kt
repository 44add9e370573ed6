/*
 * Immutable pair of a display title and a language code.
 */
package com.valdarix.fling.feature.localization

data class Language(
    val title: String,
    val languageCode: String
)
