/*
 * Collects the repository's book flow until it ends, storing each book in playingBook before
 * checking its playlist.
 */
package com.valdarix.fling.domain.manager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun AudioPlayerManager.loadAndBindBook(bookId: String) {
    // Upstream errors are recorded and end the flow quietly, but errors thrown inside onEach still
    // reach the caller.
    flingRepo.loadBook(bookId).catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }.onEach {
        playingBook.value = it

        checkPlaylistUpdated(it)
    }.collect()
}
