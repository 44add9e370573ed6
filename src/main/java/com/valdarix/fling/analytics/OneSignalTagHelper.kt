/*
 * Builds the tag maps sent to OneSignal for book progress, crystal purchases and parent mode. Both
 * book-status builders go through makeOneSignalBookStatusTags. It stamps the current time in epoch
 * seconds and records the book title, a status string and an episode number.
 */
package com.valdarix.fling.analytics

class OneSignalTagHelper {

    private val statusEpisodeStarted = "in_progress"
    private val statusEpisodeFinished = "book_not_finished"
    private val statusBookFinished = "book_finished"

    private fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    fun buildTagsForEpisodeFinished(
        bookMeta: BookMeta,
        hasMoreEpisodes: Boolean,
        episodeIndex: Int,
    ): Map<String, Any?> {
        val statusEpisode = if (hasMoreEpisodes) statusEpisodeFinished else statusBookFinished

        return makeOneSignalBookStatusTags(bookMeta, episodeIndex, statusEpisode)
    }

    fun buildTagsForLocalPlayStarted(
        bookMeta: BookMeta,
        episodeNumber: Int
    ): Map<String, Any?> =
        makeOneSignalBookStatusTags(bookMeta, episodeNumber, statusEpisodeStarted)

    fun buildTagsForCrystalsBought(): Map<String, Long> =
        mapOf("bought_crystals" to getCurrentTimeSeconds())

    fun buildTagsForParentMode(isEnable: Boolean): Map<String, Boolean> =
        mapOf("parent_mode" to isEnable)

    private fun makeOneSignalBookStatusTags(
        bookMeta: BookMeta,
        playEpisodeNumber: Int,
        statusEpisode: String
    ): Map<String, Any?> {
        // The passed value is treated as a zero-based index and shown one-based, so 0 becomes 1;
        // when the book is finished the number is null instead.
        val episodeNumber = if (statusEpisode == statusBookFinished) null else playEpisodeNumber + 1

        return mapOf(
            "book_name" to bookMeta.title,
            "playing_status_date" to getCurrentTimeSeconds(),
            "playing_status" to statusEpisode,
            "episode_number" to episodeNumber
        )
    }

}
