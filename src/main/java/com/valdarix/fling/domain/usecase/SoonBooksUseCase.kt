/*
 * Streams upcoming books, recomputed whenever the user's favourite categories or the Soon book map
 * emit. The date defaults to the moment invoke is called, so the release cutoff stays fixed for
 * the life of the returned flow.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.google.firebase.Timestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.util.Date
import javax.inject.Inject

class SoonBooksUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
) {
    /**
     * Returns flow of the list of books not yet released, sorted by release date.
     * The list is filtered by the user's favourite categories, if any of the books match them.
     */
    operator fun invoke(
        date: Date = Date()
    ): Flow<List<BookWithBookmark>> = userProfileRepo.userProfileFlow.let { userProfileFlow ->
        combine(
            userProfileFlow.map { it.favouriteCategories },
            flingRepo.allBooksWithBookmarks(status = BooksStatus.Soon)
        ) { category, soonBooks ->
            buildUserSoonBookList(date, category, soonBooks.values)
        }
    }

    companion object {
        /**
         * Books with a null release date, or one not after currentDate, are always dropped, and
         * the result is sorted by release date, earliest first. Example: favourites [sci] with
         * books A(sci, future), B(drama, future), C(sci, past) gives [A]. If no sci book were
         * upcoming, the result would be every upcoming book, here [B].
         */
        fun buildUserSoonBookList(
            currentDate: Date,
            userFavCats: List<String>,
            soonBookList: Collection<BookWithBookmark>,
        ): List<BookWithBookmark> {
            return soonBookList
                .let { fullList ->
                    when {
                        // No favourites means no category narrowing. If the narrowed list comes
                        // out empty, the full list is used instead.
                        userFavCats.isEmpty() -> fullList
                        else -> fullList.filter { book ->
                            book.categories.any { it in userFavCats } &&
                                (book.releaseDate?.let { it > Timestamp(currentDate) } ?: false)
                        }
                            .takeUnless(Collection<BookWithBookmark>::isEmpty) ?: fullList
                    }
                }
                .filter { book ->
                    book.releaseDate?.let { it > Timestamp(currentDate) } ?: false
                }
                .sortedBy { it.releaseDate }
        }
    }
}
