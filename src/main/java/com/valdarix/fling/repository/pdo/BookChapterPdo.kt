package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * One episode of a book: content is the audio link, content_text the text link, either may be
 * empty. journey holds the episode's illustrations; flingSeries its cover (first entry) and
 * sections.
 */
@IgnoreExtraProperties
data class BookChapterPdo(
    val title: String = "",
    val content: String = "",
    val content_text: String = "",
    val duration: Long = 0,
    val journey: List<JourneyImagePdo>? = null,
    val flingSeries: List<FlingSeriesSectionPdo>? = null,
)

@IgnoreExtraProperties
data class JourneyImagePdo(
    val title: String = "",
    val picture: String = "",
)

@IgnoreExtraProperties
data class FlingSeriesSectionPdo(
    val text: String = "",
    val picture: String = "",
)
