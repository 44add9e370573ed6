package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupSelectedModel
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The "special_for_you" collection: the ten most viewed books of the categories the user picked,
 * those of the user's spice levels and language first.
 */
@Singleton
class SpecialCategoryUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
    private val flingRepo: FlingBookRepo,
    private val appStorage: AppLocalStorage,
    private val luc: LocaleUseCase,
) {
    fun getCollectionSelected(): Flow<BookGroupSelectedModel> =
        combine(getCollection(), userProfileRepo.userProfileFlow) { group, profile ->
            BookGroupSelectedModel(profile.favouriteCategories, group)
        }

    fun getCollection(): Flow<BookGroup> = combine(
        flingRepo.allBooksWithBookmarks(BooksStatus.Public),
        userProfileRepo.userProfileFlow,
    ) { books, profile ->
        val picked = books.filter { book -> book.bookCats.any { it.id in profile.favouriteCategories } }
            .sortedByDescending { it.viewCount }
            .sortBooksUserSpicy(profile.spicyLevel)
            .sortBooksLanguage(luc.getLanguageCode())
            .take(SIZE)
        BookGroup(id = ID, type = BookGroupType.Collection, books = picked)
    }

    companion object {
        private const val ID = "special_for_you"
        private const val SIZE = 10
    }
}
