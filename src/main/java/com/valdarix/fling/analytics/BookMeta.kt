/*
 * Holds one book's metadata for analytics; toEvenParams turns it into event parameters.
 */
package com.valdarix.fling.analytics

/**
 * Only isPremium may be null, and bookType is "regular" when the caller leaves it out.
 */
data class BookMeta(
    val id: String,
    val title: String,
    val categories: List<String>,
    val isPremium: Boolean?,
    val bookType: String = "regular",
    val spiciness: Int,
    val textAuthorNames: List<String>,
    val audioAuthorNames: List<String>,
    val bookSeriesType: String,
    val bookSeriesNumber: Int,
    val bookSeriesTotal: Int,
    val bookFormatsType: List<String>,
    val voice: String,
    val hasVoiceChoice: Boolean,
    val bookLanguage: String,
)
