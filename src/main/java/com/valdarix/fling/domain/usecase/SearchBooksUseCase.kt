/*
 * Searches public books by title or tag and turns the matches into results ready for display.
 * doSearch filters each emission of the repository's public book map with one of the two companion
 * matchers. When nothing matches, it falls back to the books of the "top" collection and marks the
 * result ALTERNATIVE. doSearchUi maps each result through toSearchResultUi, which sorts by the
 * user's spicy levels and language before building tiles.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.ui.data.SearchResultUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class SearchBooksUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase,
) {

    companion object {

        /**
         * Trims the query first, so a blank query never matches; otherwise this is a
         * case-insensitive substring test, e.g. "  love " matches the title "Lovely Days".
         */
        fun matchQueryTitle(book: BookWithBookmark, query: String): Boolean {
            return query.trim().run { isNotEmpty() && book.title.contains(this, ignoreCase = true) }
        }


        /**
         * Unlike the title match, this lower-cases the query and relies on tags.contains, which
         * compares case-sensitively, so only tags stored in lower case can match.
         */
        fun matchQueryTags(book: BookWithBookmark, query: String): Boolean {
            return query.trim().lowercase().run { isNotEmpty() && book.tags.contains(this) }
        }
    }


    /**
     * Do a search of all public
     * books/bookmarks in the db
     */
    suspend fun doSearch(query: String, searchType: SearchType): Flow<SearchResult> =

        flingRepo
            .allBooksWithBookmarks(BooksStatus.Public)
            .transform { books ->

                val results = books.values.filter {
                    when (searchType) {
                        SearchType.BOOK_TITLE -> matchQueryTitle(it, query)
                        SearchType.BOOK_TAGS -> matchQueryTags(it, query)
                    }
                }

                // Each upstream emission yields exactly one SearchResult; a blank query matches no
                // book and so always gets the "top" fallback.
                val searchResult = when {
                    results.isNotEmpty() -> {
                        SearchResult(ResultType.DEFAULT, results)
                    }
                    else -> {
                        // If no search result, load the "top" collection
                        val topResults = flingRepo.collectionWithBooks("top").first().books

                        SearchResult(ResultType.ALTERNATIVE, topResults)
                    }
                }
                emit(searchResult)
            }



    /**
     * Returns a flow of [SearchResultUi] ready for
     * displaying.
     *
     */
    suspend fun doSearchUi(query: String, searchType: SearchType): Flow<SearchResultUi> {
        val searchResults = doSearch(query, searchType)
        // The profile is read once, when doSearchUi is called, so later profile changes don't
        // reach this flow, while the language code is fetched again for every emission.
        val userProfile = userProfileRepo.userProfileFlow.first()

        return searchResults.map {
            val userFavCategories = userProfile.favouriteCategories
            val userSpicyLevel = userProfile.spicyLevel
            val languageCode = localeUseCase.getLanguageCode()

            it.toSearchResultUi(query, userFavCategories, userSpicyLevel, languageCode)
        }
    }





    enum class SearchType(val type: Int) {
        BOOK_TITLE(0),
        BOOK_TAGS(1),
    }

    enum class ResultType {
        DEFAULT,
        ALTERNATIVE // If no result
    }


    class SearchResult(
        val type: ResultType,
        val books: List<BookWithBookmark>,
    ) {
        fun toSearchResultUi(
            query: String,
            userFavCats: List<String>,
            spicyLevel: List<Int>,
            languageCode: String,
        ): SearchResultUi {
            val isAlternative = (type == ResultType.ALTERNATIVE)
            // Spicy sorting runs before language sorting, then each book becomes a tile whose main
            // tag is resolved through the user's favourite categories.
            val books = books
                .sortBooksUserSpicy(spicyLevel)
                .sortBooksLanguage(languageCode)
                .map { it.toBookTile(it.resolveMainTagThruCategories(userFavCats)) }

            return SearchResultUi.Books(isAlternative, query, books)
        }
    }
}
