/*
 * Builds a short list of books to recommend after a given book, recomputed whenever the public
 * books, the "top" collection, the book's author data or the user profile emits. invoke combines
 * those flows and, on each emission, loads the book and gathers candidates from its series, its
 * author, its own categories and the user's favourite categories. Each candidate list is filtered
 * by checkBookCondition and ordered by the user's spiciness and language. buildRecommendationBooks
 * then takes at most one candidate per source, in that order, skipping books already chosen, and
 * fills the remaining slots up to requiredBookCount from the top books or a random eligible book.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.feature.recommendations_after_book.models.ReasonBook
import com.valdarix.fling.feature.recommendations_after_book.models.RecommendationBook
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RecommendAfterBookUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val flingUserProfileRepo: FlingUserProfileRepo,
    private val authorsForBookUseCase: AuthorsForBookUseCase,
    private val localeUseCase: LocaleUseCase,
){

    /**
     * isReading picks the format a book must have: true requires hasText, false requires hasAudio.
     * The result emits again whenever any of the four combined flows emits, and the book itself is
     * reloaded each time through first().
     */
    operator fun invoke(
        bookId: String,
        isReading: Boolean
    ): Flow<List<RecommendationBook>>{
        val booksFlow = flingRepo.allBooksWithBookmarks(BooksStatus.Public)
        val topFlow = flingRepo.collectionWithBooks("top").map { it.books }
        return combine(
            booksFlow, topFlow,
            authorsForBookUseCase.getBooksAuthor(bookId), flingUserProfileRepo.userProfileFlow
        ) { books, top, booksAuthor, userProfile ->
            val book = flingRepo.loadBook(bookId).first()
            val userFavCats = userProfile.favouriteCategories
            val userSpiciness = userProfile.spicyLevel
            val userPremium = userProfile.isPremium

            // booksAuthor is a pair: second holds the author's books and first the author whose
            // name labels those recommendations.
            val authorBooks = booksAuthor.second

            val booksOfSeries = getNextBookOfSeries(book)
            val booksOfAuthor = getNextBookOfAuthor(authorBooks, userPremium, userSpiciness, booksAuthor.first?.name, isReading)
            val booksOfCats = getNextBookOfCategories(book.categories, userPremium, userSpiciness, isReading)
            val booksOfFavsCats = getNextBookOfFavoriteCats(userFavCats, userPremium, userSpiciness, isReading)
            val sortedBooksTop = top.sortBooksUserSpicy(userSpiciness)
                .sortBooksLanguage(localeUseCase.getLanguageCode())
                .filter { checkBookCondition(it, userPremium, isReading) }
            // These are the values of the books map, filtered with the same rules, and they serve
            // only as the random fallback when the top books run out.
            val allBooksNotStarted = books.values.filter { checkBookCondition(it, userPremium, isReading) }
            buildRecommendationBooks(
                booksOfSeries, booksOfAuthor, booksOfCats, booksOfFavsCats, sortedBooksTop, allBooksNotStarted
            )
        }

    }


    /**
     * Reads each favourite category's collection once and appends all of its eligible books. A
     * book that sits in two favourite categories therefore appears twice, but
     * buildRecommendationBooks uses only the first entry not already chosen.
     */
    suspend fun getNextBookOfFavoriteCats(
        userFavCats: List<String>, userPremium: Boolean,
        userSpiciness: List<Int>, userLastRead: Boolean
    ): List<RecommendationBook> {
        if(userFavCats.isEmpty()) return listOf()
        val listOfCatsBooks = mutableListOf<RecommendationBook>()
        userFavCats.forEach { catId ->
            val collection = flingRepo.categoryWithBooks(catId).first()
            collection.books.filter { checkBookCondition(it, userPremium, userLastRead) }
                .sortBooksUserSpicy(userSpiciness)
                .sortBooksLanguage(localeUseCase.getLanguageCode())
                .forEach { book ->
                    listOfCatsBooks.add(
                        RecommendationBook(book, ReasonBook.CATEGORY, collection.title)
                    )
                }
        }
        return listOfCatsBooks
    }

    /**
     * Works like getNextBookOfFavoriteCats but over the book's own categories and without the
     * early return; an empty list still yields an empty result.
     */
    suspend fun getNextBookOfCategories(
        bookCats: List<String>, userPremium: Boolean,
        userSpiciness: List<Int>, userLastRead: Boolean
    ): List<RecommendationBook>{
        val listOfCatsBooks = mutableListOf<RecommendationBook>()
        bookCats.forEach { catId ->
            val collection = flingRepo.categoryWithBooks(catId).first()
            collection.books.filter { checkBookCondition(it, userPremium, userLastRead) }
                .sortBooksUserSpicy(userSpiciness)
                .sortBooksLanguage(localeUseCase.getLanguageCode())
                .forEach { book ->
                    listOfCatsBooks.add(
                        RecommendationBook(book, ReasonBook.CATEGORY, collection.title)
                    )
                }
        }
        return listOfCatsBooks
    }

    /**
     * A null author book list gives an empty result, and a null author name is stored as an empty
     * string.
     */
    fun getNextBookOfAuthor(
        booksAuthor: List<BookWithBookmark>?,
        userPremium: Boolean,
        userSpiciness: List<Int>,
        authorName: String?,
        userLastRead: Boolean
    ): List<RecommendationBook>{
        val books = booksAuthor
            ?.filter { checkBookCondition(it, userPremium, userLastRead) }
            ?.sortBooksUserSpicy(userSpiciness)
            ?.sortBooksLanguage(localeUseCase.getLanguageCode())

        return books
            ?.map { RecommendationBook(it, ReasonBook.AUTHOR, authorName ?: "") }
            ?: return listOf()

    }

    suspend fun getNextBookOfSeries(book: BookWithBookmark): RecommendationBook?{
        if(book.bookSeries.isEmpty()) return null
        // For example, with series books [a, b, c] and book b, the index is 1 + 1 = 2, which gives
        // c. For c the index is 3 and getOrNull returns null. An id missing from the list gives -1
        // + 1 = 0, which is the first book of the series.
        val nextBookIndex = book.bookSeries.books.indexOf(book.id) + 1
        val nextBookId = book.bookSeries.books.getOrNull(nextBookIndex) ?: return null
        val nextBook = flingRepo.loadBook(nextBookId).first()
        return RecommendationBook(
            book = nextBook,
            reason = ReasonBook.SERIES
        )
    }

    /**
     * A book qualifies only when neither reading nor playback has started, it is not premium or
     * the user is premium, and it has the format needed for the current mode.
     */
    fun checkBookCondition(
        book: BookWithBookmark,
        userPremium: Boolean,
        userLastRead: Boolean
    ): Boolean {
        return book.hasFormatNotStarted() && book.checkPremiumBookAndUser(userPremium)
                && book.containsBookFormat(userLastRead)
    }

    private fun BookWithBookmark.containsBookFormat(lastRead: Boolean) = if(lastRead) hasText else hasAudio
    private fun BookWithBookmark.hasFormatNotStarted() = !this.isReadStarted && !this.isPlayStarted
    private fun BookWithBookmark.checkPremiumBookAndUser(userPremium: Boolean) =
        userPremium || !isPremium

    companion object {
        /**
         * This caps the length of the final list.
         */
        val requiredBookCount = 3
        /**
         * Example: series is null, the author gives [X], categories give [X, Y], and favourites
         * are empty. X is added from the author, the category step skips X and adds Y, and one
         * slot is left for the top books.
         */
        fun buildRecommendationBooks(
            bookOfSeries: RecommendationBook?,
            booksOfAuthor: List<RecommendationBook>,
            booksOfCats: List<RecommendationBook>,
            booksOfFavsCats: List<RecommendationBook>,
            sortedBooksTop: List<BookWithBookmark>,
            allBooksNotStarted: List<BookWithBookmark>,
            ): List<RecommendationBook> {
            val booksList = mutableListOf<RecommendationBook>()
            if(bookOfSeries != null && !checkBookContains(booksList, bookOfSeries.book)){
                booksList.add(bookOfSeries)
            }
            val anotherBookOfAuthor = booksOfAuthor.firstOrNull { !checkBookContains(booksList, it.book) }

            if(anotherBookOfAuthor != null){
                booksList.add(anotherBookOfAuthor)
            }

            val anotherBookOfCategory = booksOfCats.firstOrNull { !checkBookContains(booksList, it.book) }
            if(anotherBookOfCategory != null){
                booksList.add(anotherBookOfCategory)
            }

            val anotherBookOfFavsCategory = booksOfFavsCats.firstOrNull { !checkBookContains(booksList, it.book) }
            if(anotherBookOfFavsCategory != null){
                booksList.add(anotherBookOfFavsCategory)
            }

            // Fill the remaining slots from the top books, falling back to a random not started book
            repeat(requiredBookCount - booksList.size) {
                // The repeat count is computed once as 3 minus the current size. If all four
                // sources added a book, the count is negative and repeat runs zero times. Top
                // books reuse their first category's title as the reason text.
                val book = sortedBooksTop.firstOrNull { !checkBookContains(booksList, it) }
                if (book != null) {
                    val secondBookRecommendation =
                        RecommendationBook(book, ReasonBook.CATEGORY, book.bookCats.firstOrNull()?.title ?: "")
                    booksList.add(secondBookRecommendation)
                } else {
                    // return@repeat skips only this slot. Once no eligible book is left, every
                    // later slot also adds nothing, so the result can be shorter than
                    // requiredBookCount.
                    val randomBook = allBooksNotStarted
                        .filter { !checkBookContains(booksList, it) }
                        .randomOrNull() ?: return@repeat
                    val randomBookRecommendation =
                        RecommendationBook(
                            randomBook,
                            ReasonBook.CATEGORY,
                            randomBook.bookCats.firstOrNull()?.title ?: ""
                        )
                    booksList.add(randomBookRecommendation)
                }
            }
           // Trims the list when the four source picks exceed the cap, for example by dropping the
           // favourite-category pick when there are four.
           return booksList.take(requiredBookCount)
        }

        /**
         * Duplicates are matched by id only, so two different instances of the same book count as
         * one.
         */
        private fun checkBookContains(
            listBooks: List<RecommendationBook>,
            book: BookWithBookmark?) =
            listBooks.any { it.book.id == book?.id }
    }
}
