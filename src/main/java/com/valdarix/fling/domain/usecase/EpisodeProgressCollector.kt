/*
 * Turns each incoming bookmarked book into a progress snapshot and forwards it straight to the
 * wrapped collector, one emission per incoming value.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark

import kotlinx.coroutines.flow.FlowCollector

internal class EpisodeProgressCollector(
    private val collector: FlowCollector<EpisodeProgress>
) : FlowCollector<BookWithBookmark> {

    override suspend fun emit(value: BookWithBookmark) {
        // A book counts as started if it has been either played or read.
        val data = EpisodeProgress(
            bookId = value.id,
            chapterIndex = value.bookmark.chapter,
            chapterProgress = value.currentEpisodeProgressPurcent(),
            isStarted = value.isPlayStarted || value.isReadStarted,
        )
        collector.emit(data)
    }
}
