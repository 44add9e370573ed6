/*
 * Turns a category or collection id into a stream of book groups, then into UI tiles. invoke picks
 * the source flow by group type. getBookGroup combines that flow with the user's spicy level and
 * favourite categories, so the tiles are rebuilt whenever any of the three changes. Books pass
 * through the spicy-level sort and then the language sort.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.ui.data.BookGroupUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class BookGroupUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val specialCategoryUseCase: SpecialCategoryUseCase,
    private val localeUseCase: LocaleUseCase,
) {
    @Suppress("MagicNumber")
    fun invoke(groupType: BookGroupType, groupId: String): Flow<BookGroup> = when (groupType) {
        BookGroupType.Category -> buildCatFlow(groupId)
        BookGroupType.Collection -> buildCollFlow(groupId)
    }

    fun getBookGroup(groupType: BookGroupType, groupId: String): Flow<BookGroupUi> {
        val spicyLevelFlow = userProfileRepo.userSpicyLevelFlow
        val userTagsFlow = userProfileRepo.userProfileFlow.map { it.favouriteCategories }
        // Emits only after all three flows have emitted. distinctUntilChanged drops repeated equal
        // favourite-category lists, so profile updates that leave them unchanged don't rebuild
        // tiles.
        return combine(
            spicyLevelFlow,
            userTagsFlow.distinctUntilChanged(),
            invoke(groupType, groupId)
        ) { spicyLevel, userTags, bookGroup ->
            BookGroupUi(bookGroup.id,
                bookGroup.title,
                bookGroup.imageRef,
                bookGroup.books.sortBooksUserSpicy(spicyLevel)
                    .sortBooksLanguage(localeUseCase.getLanguageCode()).map { bookmark ->
                        if (groupType == BookGroupType.Collection) {
                            // Only collection tiles resolve a main tag through the user's
                            // favourite categories; category tiles use the plain mapping.
                            bookmark.toBookTile(bookmark.resolveMainTagThruCategories(userTags))
                        } else {
                            bookmark.toBookTile()
                        }
                    }
            )
        }
    }

    /**
     * Only "special_for_you" goes to SpecialCategoryUseCase; every other id is loaded as a
     * repository collection.
     */
    private fun buildCollFlow(groupId: String): Flow<BookGroup> = when (groupId) {
        "special_for_you" -> specialCategoryUseCase.getCollection()
        else -> flingRepo.collectionWithBooks(groupId)
    }

    private fun buildCatFlow(groupId: String): Flow<BookGroup> = flingRepo.categoryWithBooks(groupId)

}
