package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.utils.sortBooksUserSpicy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The three books offered at the end of onboarding: books of the topics the user picked first,
 * those of the chosen spice levels ahead, then the most viewed others; the book of a web-to-app
 * promo link before them all.
 */
class RecommendedBooksUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val appLocalStorage: AppLocalStorage,
) {
    operator fun invoke(): Flow<List<BookWithBookmark>> = combine(
        flingRepo.allBooksWithBookmarks(BooksStatus.Public),
        userProfileRepo.userProfileFlow,
    ) { books, profile ->
        val (promo, rest) = books.values.partition { it.id == appLocalStorage.web2AppBook }
        val (ofTopics, others) = rest.sortedByDescending { it.viewCount }
            .partition { book -> book.bookCats.any { it.id in profile.favouriteCategories } }
        (promo + ofTopics.sortBooksUserSpicy(profile.spicyLevel) + others).take(3)
    }
}
