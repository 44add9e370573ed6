/*
 * Maps one stored book document onto a Kotlin object, nesting chapter, review, series and
 * content-warning records. Every parameter has a default, so Kotlin generates the no-argument
 * constructor Firestore's mapping needs; a missing field keeps its default, such as views -1,
 * rating 4.8f, status "hidden".
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Stored fields with no matching property are skipped rather than logged as warnings.
 */
@IgnoreExtraProperties
data class BookPdo(
    val id: String = "",
    val title: String = "",
    val picture: String? = null,
    val description: String = "",
    val releaseDate: Timestamp? = null,
    val tags: List<String>? = null,
    val views: Int = -1,
    val categories: List<String> = emptyList(),
    val contentWarnings: ContentWarning? = null,
    val authors: List<String> = emptyList(),
    val rating: Float = 4.8f,
    val reviewsCount: Int = 0,
    val chapters: List<BookChapterPdo> = emptyList(),
    val voices: List<String> = emptyList(),
    val topReviews: List<ReviewPdo> = emptyList(),
    val premium: Boolean? = null,
    val status: String = "hidden",
    val picture_modest: String? = null,
    val tags_modest: List<String>? = null,
    val title_modest: String? = null,
    val hotnessLevel: Int = 0,
    val series: SeriesPdo?= null,
    val ab_test_superbook: Boolean?=null,
    val language: String ="en",
    val coverColor: String = ""
)
