/*
 * Supported languages, each paired with its language code string.
 */
package com.valdarix.fling.domain.usecase

enum class Languages(val languageCode: String) {
    ENGLISH("en"),
    FRENCH("fr"),
    PORTUGUESE_BRAZIL("pt-br"),
    ITALIAN("it"),
    POLISH("pl")
}
