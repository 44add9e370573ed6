/*
 * Keeps the id of the book to resume in AppLocalStorage and turns it back into a ContinueData
 * holding that book's id and whether its bookmark's last activity came from text.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.exception.FlingContentException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class ContinueListeningUseCase @Inject constructor(
    private val localStorage: AppLocalStorage,
    private val flingRepo: FlingBookRepo
) {

    fun saveBookId(bookId: String) {
        localStorage.continueListeningBookId = bookId
    }

    fun clearBookId() {
        localStorage.continueListeningBookId = null
    }

    suspend fun loadContinueData(): ContinueData? {
        val bookId = localStorage.continueListeningBookId ?: return null
        return try {
            // Only the first value of the book flow is taken, giving a one-time snapshot.
            flingRepo.loadBook(bookId).first().let { book ->
                ContinueData(
                    bookId = book.id,
                    lastActionFromText = book.bookmark.lastActiveFrom == "text"
                )
            }
        } catch (e: FlingContentException) {
            // A FlingContentException is reported to Crashlytics and mapped to null, so callers
            // see it as if no book were saved; the stored id is not cleared.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Failed to load continue data", e))
            null
        }
    }

    class ContinueData(
        val bookId: String,
        val lastActionFromText: Boolean,
    )
}
