/*
 * Builds the data for a book's series header by loading the book, then each book its series lists,
 * and turning them into preview items with a position tag. Data flows from the repository's book
 * flows, of which only the first value is taken, into a list of BookSeriesPreviewUi plus the index
 * of the requested book.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.exception.FlingContentException
import com.valdarix.fling.ui.data.SeriesTagUi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class BookSeriesHeaderUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo
) {
    suspend fun getHeaderData(bookId: String): BookSeriesHeaderDataUi {
        val currentBook = flingRepo.loadBook(bookId).first()
        // If no series book loads, for example an empty id list or all failing, the header falls
        // back to showing the current book alone.
        val booksInSeries = loadSeriesBooksForHeader(currentBook.bookSeries.books)
            .let { it.ifEmpty { listOf(currentBook) } }
        // Gives -1 when the requested id is not among the loaded books, such as when its own
        // series entry failed to load.
        val currentIndex = booksInSeries.indexOfFirst { it.id == bookId }

        return BookSeriesHeaderDataUi(
            bookId = bookId,
            activeBookIndex = currentIndex,
            type = currentBook.bookSeries.type,
            booksInSeries = booksInSeries.mapIndexed { index, book ->
                BookSeriesPreviewUi(
                    bookId = book.id,
                    pictureRef = book.imageRef,
                    seriesTag = booksInSeries.takeIf { it.size > 1 }
                        ?.let { SeriesTagUi(index, booksInSeries.size) }
                )
            }
        )
    }

    private suspend fun loadSeriesBooksForHeader(
        seriesBookIds: List<String>
    ): List<BookWithBookmark> = buildList {
        seriesBookIds.forEach { seriesBookId ->
            try {
                this += flingRepo.loadBook(seriesBookId).first()
            } catch (exception: FlingContentException) {
                // A book that fails with FlingContentException is logged and skipped, so the
                // result can be shorter than the id list and later indexes shift down.
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }
}
