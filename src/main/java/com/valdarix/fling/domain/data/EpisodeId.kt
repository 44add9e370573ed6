package com.valdarix.fling.domain.data

/**
 * One episode (chapter) of a book. An episodeIndex of -1 stands for "no episode in particular".
 */
data class EpisodeId(
    val bookId: String,
    val episodeIndex: Int
) {
    fun next() = EpisodeId(bookId, episodeIndex + 1)

    fun prev() = EpisodeId(bookId, episodeIndex - 1)
}
