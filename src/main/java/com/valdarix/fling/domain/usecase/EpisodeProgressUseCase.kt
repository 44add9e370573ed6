/*
 * Streams progress snapshots for one book by routing every repository update through the collector
 * adapter, then drops consecutive repeats.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingBookRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class EpisodeProgressUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
) {
    operator fun invoke(bookId: String): Flow<EpisodeProgress> =
        flow {
            // The adapter emits into this flow builder, so repeats are detected by data-class
            // equality of all four fields.
            flingRepo.loadBook(bookId).collect(EpisodeProgressCollector(this))
        }
            .distinctUntilChanged()
}
