/*
 * Builds the premium home block from two sources: combine waits until both the user profile and
 * the "premium" collection have emitted, then recomputes on every later emission of either. Books
 * pass through the spicy-level sort, then the language sort. They then become tiles whose main tag
 * is resolved through the user's favourite categories, with the user's premium flag as the
 * purchased state.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.ui.data.PremiumBlockUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PremiumHomeBlockUserCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase,
) {
    operator fun invoke(): Flow<PremiumBlockUi> = combine(
        userProfileRepo.userProfileFlow,
        flingRepo.collectionWithBooks("premium")
    ) { user, bookGroup ->

        val favouriteCategories = user.favouriteCategories
        val isPremium = user.isPremium

        // The language code is read inside the lambda, so a locale change shows up only once
        // either source flow emits again.
        bookGroup.books
            .sortBooksUserSpicy(user.spicyLevel)
            .sortBooksLanguage(localeUseCase.getLanguageCode())
            .map { bm ->
                bm.toBookTile(bm.resolveMainTagThruCategories(favouriteCategories))
            }.let {
                PremiumBlockUi(
                    isPurchased = isPremium,
                    books = it
                )
            }
    }

}
