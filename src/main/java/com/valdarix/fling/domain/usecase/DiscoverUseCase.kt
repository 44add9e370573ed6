/*
 * Builds the discover screen's book lists, each re-sorted for the reader. Each method takes a
 * repository flow of grouped books and combines it with the user's spicy-level flow, so a new list
 * is emitted whenever either source emits. Within every group the books are sorted by spicy level
 * first, and that result is then sorted by the current language code. The language code is read on
 * each emission rather than observed, so a locale change alone does not trigger a new list.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.repository.FlingAuthorRepo
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DiscoverUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val flingAuthorRepo: FlingAuthorRepo,
    private val flingUserProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase,
) {

    /**
     * Emits unread books per category, with each group's books spicy-sorted and then
     * language-sorted; group order and group contents are otherwise kept as the repository gives
     * them.
     */
    fun getCategorizedBooks(): Flow<List<BookGroup>> {
        // combine waits until both flows have emitted at least once, so nothing is produced before
        // the spicy level is known.
        return flingRepo.categoriesWithUnreadBooks().combine(
            flingUserProfileRepo.userSpicyLevelFlow
        ) { list, spicyLevel ->
            list.map { bookGroup ->
                bookGroup.copy(
                    books = sortBooksLanguage(
                        sortBooksUserSpicy(bookGroup.books, spicyLevel),
                        localeUseCase.getLanguageCode()
                    )
                )
            }
        }
    }

    /**
     * Applies the same sorting as getCategorizedBooks, but to categories of new books.
     */
    fun getCategorizedNewBooks(): Flow<List<BookGroup>> {
        return flingRepo.categoriesWithNewBooks().combine(
            flingUserProfileRepo.userSpicyLevelFlow
        ) { list, spicyLevel ->
            list.map { bookGroup ->
                bookGroup.copy(
                    books = sortBooksLanguage(
                        sortBooksUserSpicy(bookGroup.books, spicyLevel),
                        localeUseCase.getLanguageCode()
                    )
                )
            }
        }
    }

    /**
     * Authors with new books, using the same two-step sort; only each group's books list is
     * replaced by copy, so its other fields are kept.
     */
    fun getCategorizedAuthorBooks(): Flow<List<AuthorBooksGroup>> {
        return flingAuthorRepo.authorsWithNewBooksFromTop().combine(
            flingUserProfileRepo.userSpicyLevelFlow
        ) { list, spicyLevel ->
            list.map { bookGroup ->
                bookGroup.copy(
                    books = sortBooksLanguage(
                        sortBooksUserSpicy(bookGroup.books, spicyLevel),
                        localeUseCase.getLanguageCode()
                    )
                )
            }
        }
    }

    /**
     * Actors with new books, sorted exactly as the author groups are.
     */
    fun getCategorizedActorsBooks(): Flow<List<AuthorBooksGroup>> {
        return flingAuthorRepo.actorsWithNewBooksFromTop().combine(
            flingUserProfileRepo.userSpicyLevelFlow
        ) { list, spicyLevel ->
            list.map { bookGroup ->
                bookGroup.copy(
                    books = sortBooksLanguage(
                        sortBooksUserSpicy(bookGroup.books, spicyLevel),
                        localeUseCase.getLanguageCode()
                    )
                )
            }
        }
    }
}
