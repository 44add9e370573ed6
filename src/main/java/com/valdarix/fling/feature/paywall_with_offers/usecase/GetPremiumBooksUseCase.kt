/*
 * Fetches the public books once from the book repository and returns only the premium ones as a
 * list.
 */
package com.valdarix.fling.feature.paywall_with_offers.usecase

import com.valdarix.fling.repository.BooksStatus
import com.valdarix.fling.repository.FlingBookRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class GetPremiumBooksUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo
) {
    /**
     * Returns premium books
     */
    suspend fun getPremiumBooks() = flingRepo.allBooksWithBookmarks(BooksStatus.Public)
        .transform { books ->
            emit(books.values.filter {
                // The repository emits a map, so only its values are filtered. An empty map gives
                // an empty list.
                it.isPremium
            })
        }
        .first()
}
