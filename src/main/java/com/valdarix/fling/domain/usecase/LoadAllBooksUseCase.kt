/*
 * Passes through the repository's flow of all books, keyed by String, without any transformation.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.BookWithVoicesPdo
import com.valdarix.fling.repository.FlingBookRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class LoadAllBooksUseCase @Inject constructor(
    private val bookRepo: FlingBookRepo,
) {
    fun getAllBooks(): Flow<Map<String, BookWithVoicesPdo>> = bookRepo.loadAllBooks()
}
