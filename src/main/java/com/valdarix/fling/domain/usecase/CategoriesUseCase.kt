/*
 * Turns the book repository's category data, combined with the user profile, into flows for
 * callers. loadCategoryList wraps each emitted category list as BookGroup entries inside a
 * Response, built by LoadCategoryListCollector. getCategorizedBooks re-sorts each group's books by
 * the user's spicy levels and then by language. loadCategoryListSortedUserCats orders categories
 * by the profile's saved categoryOrder. The class keeps no state between calls.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.repository.utils.Response
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class CategoriesUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase,
) {
    /**
     * Each category list that the repository emits becomes exactly one Response downstream.
     */
    fun loadCategoryList(mainOnly: Boolean = false): Flow<Response<List<BookGroup>>> = flow {
        flingRepo.loadCategories(mainOnly).collect(LoadCategoryListCollector(this))
    }

    /**
     * combine emits only after both flows have emitted, and then again on every new value from
     * either. The language code is read on each recomputation, so a locale change alone does not
     * trigger a new list.
     */
    fun getCategorizedBooks(): Flow<List<BookGroup>> = combine(
        flow = flingRepo.categoriesWithBooks(),
        flow2 = userProfileRepo.userSpicyLevelFlow
    ) { categorizedBooks: List<BookGroup>, spicyLevel: List<Int> ->
        categorizedBooks.map { bookCategory ->
            bookCategory.copy(
                books = sortBooksLanguage(
                    bookList = sortBooksUserSpicy(
                        books = bookCategory.books,
                        userSpicyLevel = spicyLevel
                    ),
                    userLocale = localeUseCase.getLanguageCode()
                )
            )
        }
    }

    /**
     * Loads a list of BookCategories sorted by user's preferred order
     * @param mainOnly Determines if only the main categories are loaded
     * @return Flow of a list of BookCategories
     */
    fun loadCategoryListSortedUserCats(mainOnly: Boolean = false): Flow<List<BookCategory>> = combine(
        flow = flingRepo.loadCategories(mainOnly),
        flow2 = userProfileRepo
            .userProfileFlow
            .map { userProfile: UserProfileModel -> userProfile.categoryOrder }
            .distinctUntilChanged()
    ) { categories: List<BookCategory>, orderList: List<String> ->
        /** Without a saved order only the special categories are moved to the end */
        if (orderList.isEmpty()) {
            // false sorts before true, and sortedBy is stable, so the non-special categories keep
            // the repository's order.
            categories.sortedBy { category -> category.isSpecial }
        } else {
            categories.sortedBy { category ->
                if (category.isSpecial) {
                    // The key 99 places special categories after every saved position below 99.
                    99
                } else {
                    // A category missing from orderList gets 0 and ties with the first saved one.
                    // The stable sort keeps ties in repository order, so with order ["b","a"] the
                    // categories a,b,c get keys 1,0,0 and come out as b,c,a.
                    if (orderList.contains(category.id)) orderList.indexOf(category.id)
                    else 0
                }
            }
        }
    }
}
