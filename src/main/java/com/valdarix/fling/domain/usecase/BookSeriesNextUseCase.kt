/*
 * Finds the book after the given one in its series and returns it as a BookSeriesUi if it suits
 * the format just finished, or null when there is no suitable next book.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingBookRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class BookSeriesNextUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo
) {
    suspend fun getNextBookSeries(bookId: String, lastRead: Boolean = false): BookSeriesUi? {
        val currentBook = flingRepo.loadBook(bookId).first()
        // For series [a, b, c] and bookId b this gives 2, so c is picked. If bookId is missing
        // from the list, indexOf gives -1 and the first book is picked.
        val nextPosition = currentBook.bookSeries.books.indexOf(bookId) + 1
        val nextBook = currentBook.bookSeries.books
            .getOrNull(nextPosition)
            ?.let { nextBookId ->
                flingRepo.loadBook(nextBookId).first()
            }

        // With lastRead true the next book passes if it has text or lacks audio; with false, if it
        // has audio or lacks text. The returned position is 1-based, so c above gets 3.
        return nextBook
            ?.takeIf { book ->
                book.hasText == lastRead || book.hasAudio == !lastRead
            }
            ?.let { book ->
                BookSeriesUi(
                    bookId = book.id,
                    bookTitle = book.title,
                    position = nextPosition + 1
                )
            }
    }

}
