/*
 * Produces the public book list filtered by category and exclusion, passed through the spicy-level
 * sort and then the language sort, and optionally capped. It recomputes whenever the public books
 * or the spicy level emits. A locale change alone does not trigger a recomputation, because the
 * language code is read only during a recomputation.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.utils.runIf
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class FilteredBooksUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase,
) {
    /**
     * A book is kept if any of its categories is in includeCatIds and its id is not in
     * excludeBookIds, so an empty includeCatIds yields an empty list.
     */
    operator fun invoke(
        includeCatIds: List<String>,
        excludeBookIds: List<String>,
        bookListMaxSize: Int = -1,
    ): Flow<List<BookWithBookmark>> =
        combine(
            flingRepo.allBooksWithBookmarks(BooksStatus.Public),
            userProfileRepo.userSpicyLevelFlow
        ) { books, spicy ->
            books.values.filter { book ->
                book.categories.any { category -> category in includeCatIds } &&
                        book.id !in excludeBookIds
            }.sortBooksUserSpicy(spicy)
                .sortBooksLanguage(localeUseCase.getLanguageCode())
                .runIf(bookListMaxSize != -1) {
                    // -1 means no cap. For example, 5 keeps the first five books after sorting.
                    take(bookListMaxSize)
                }
        }
}
