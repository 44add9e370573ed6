/*
 * Loads a book, then passes its category ids, its own id and bookListMaxSize (10) to
 * FilteredBooksUseCase, whose flow becomes the result. getBookTiles maps that same flow to UI
 * tiles and drops repeats.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.toBookTile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class RelatedBooksUseCase @Inject constructor(
    val flingRepo: FlingBookRepo,
    val filteredBooksUseCase: FilteredBooksUseCase
) {
    private val bookListMaxSize = 10

    operator fun invoke(bookId: String): Flow<List<BookWithBookmark>> {
        return flingRepo.loadBook(bookId)
            .catch { throwable ->
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Failed to load related books", throwable))
            }
            .flatMapConcat { book ->
                val categoriesCodes = book.bookCats.map { it.id }
                filteredBooksUseCase(categoriesCodes, listOf(bookId), bookListMaxSize)
            }
    }

    fun getBookTiles(bookId: String): Flow<List<BookTileUi>> =
        invoke(bookId).map { books -> books.map { it.toBookTile() } }.distinctUntilChanged()
}
