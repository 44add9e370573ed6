/*
 * Emits the selected collection ids together with every book collection, each collection's books
 * reordered by the user's spicy level and then by language. combine reruns the transform whenever
 * any of the three sources emits, once all three have emitted at least once.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.CollectionSelectedModel
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.repository.pdo.CollectionWithBooks
import com.valdarix.fling.utils.sortBooksLanguage
import com.valdarix.fling.utils.sortBooksUserSpicy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CollectionWithSelectedUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val flingUserProfileRepo: FlingUserProfileRepo,
    private val localeUseCase: LocaleUseCase
) {
    operator fun invoke(): Flow<CollectionSelectedModel> =
        combine(
            flingUserProfileRepo.userSpicyLevelFlow,
            flingUserProfileRepo.userProfileFlow.selectedCollectionsIdFlow().distinctUntilChanged(),
            flingRepo.loadBookCollections(),
        ) { userSpicyLevel, selectedCollectionIds, collections ->
            CollectionSelectedModel(
                selectedCollectionIds,
                collections.map { collection ->
                    CollectionWithBooks(
                        collection.collectionPdo,
                        sortBooksLanguage(
                            sortBooksUserSpicy(collection.books, userSpicyLevel),
                            localeUseCase.getLanguageCode()
                        ),
                    )
                }
            )
        }
}
