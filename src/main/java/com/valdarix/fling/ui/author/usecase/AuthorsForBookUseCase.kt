/*
 * Builds author and book flows for one book or author from the author, book and user-profile
 * repositories. Each function returns its own Flow, and the combined ones re-emit whenever any
 * source emits.
 */
package com.valdarix.fling.ui.author.usecase

import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingAuthorRepo
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.repository.toBookAuthor
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.toBookTile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class AuthorsForBookUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val flingAuthorRepo: FlingAuthorRepo,
    private val userProfileRepo: FlingUserProfileRepo
) {

    /**
     * Asks the repository for the book's authors. loadAuthors instead filters the full author list
     * here.
     */
    operator fun invoke(bookId: String): Flow<List<Author>> {
        return flingAuthorRepo.loadAuthorsForBook(bookId)
    }

    fun loadAuthors(bookId: String): Flow<List<Author>> {
        // Keeps authors whose book ids contain bookId. distinctUntilChanged drops an emission
        // equal to the previous filtered list.
        return flingAuthorRepo.loadAuthors().map { authors ->
            authors.filter { it.books.contains(bookId) }.map { it.toBookAuthor() }
        }.distinctUntilChanged()
    }

    fun getAuthor(authorId: String): Flow<Author?> {
        // Emits null when no author has this id. There is no de-duplication, so every repository
        // emission re-emits.
        return flingAuthorRepo.loadAuthors().transform { authors ->
            emit(authors.find { it.id == authorId }?.toBookAuthor())
        }
    }

    /**
     * Ids missing from the public books map are dropped.
     */
    fun getBooksForAuthor(bookIds: List<String>): Flow<List<BookTileUi>> {
        return combine(
            flingRepo.allBooksWithBookmarks(BooksStatus.Public),
            userProfileRepo.userSpicyLevelFlow
        ) { booksMap, spicyLevels ->
            bookIds.mapNotNull { id ->
                val bookWithBookmark = booksMap[id]
                bookWithBookmark?.toBookTile()
            }.sortedByDescending {
                // Sorting on a boolean in descending order puts books whose spice level is among
                // the user's levels first. The sort is stable, so order holds within each group:
                // ids a, b, c with only c matching give c, a, b.
                it.spiceLevel in spicyLevels
            }
        }
    }

    fun getBooksAuthor(bookId: String): Flow<Pair<Author?, List<BookWithBookmark>?>> {
        return combine(
            loadAuthors(bookId),
            flingRepo.allBooksWithBookmarks(BooksStatus.Public)
        ) { authors, books ->
            val textAuthor = authors.filter { it.isText() }.firstOrNull()
            val authorBooks = textAuthor?.books?.mapNotNull {
                // Book ids that are not in the public map are skipped.
                books[it]
            }
            Pair(textAuthor, authorBooks)
        }
    }
}
