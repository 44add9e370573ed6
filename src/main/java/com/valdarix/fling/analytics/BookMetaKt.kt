/*
 * Turns optional book metadata into a map of analytics parameter names to values.
 */
@file:JvmName("BookMetaKt")

package com.valdarix.fling.analytics

/**
 * Because the receiver is nullable, this can be called on null, which gives an empty map with no
 * keys rather than keys holding nulls.
 */
fun BookMeta?.toEvenParams(): Map<String, Any?> {
    return if (this == null) {
        emptyMap()
    } else {
        // Several keys differ from the field names: title goes out as "name" and the text authors
        // as "author_name". The series-number entry is built by Params.seriesNumber.
        mapOf(
            "id" to id,
            "name" to title,
            "topics" to categories,
            "is_premium" to isPremium,
            "book_type" to bookType,
            "spiciness" to spiciness,
            "author_name" to textAuthorNames,
            "voiceactor_name" to audioAuthorNames,
            "series_total" to bookSeriesTotal,
            "series_type" to bookSeriesType,
            Params.seriesNumber(bookSeriesNumber),
            "book_format_type" to bookFormatsType,
            "voiceactor_group" to voice,
            "has_voiceactor_choice" to hasVoiceChoice,
            "book_language" to bookLanguage
        )
    }
}
