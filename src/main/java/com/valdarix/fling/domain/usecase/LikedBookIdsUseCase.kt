/*
 * Derives liked book ids from the repository's collections flow by joining every collection's
 * souls list. The like status of one book is a lookup in that joined list.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingBookRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import javax.inject.Inject

class LikedBookIdsUseCase @Inject constructor(
    private val flingRepo: FlingBookRepo,
) {
    fun getAllLikedBookIds(): Flow<List<String>> = flingRepo
        .loadCollections()
        .transform { collections ->
            emit(
                collections.fold(mutableListOf<String>()) { list, collection ->
                    val souls = collection.souls

                    @Suppress("FoldInitializerAndIfToElvis")
                    if (souls == null) {
                        // Collections whose souls is null add nothing; ids repeated across
                        // collections are kept.
                        list
                    } else {
                        list.apply { this += souls }
                    }
                }
            )
        }

    /**
     * Emits on every collections emission, even when the answer has not changed.
     */
    fun getBookLikeStatusById(bookId: String): Flow<Boolean> {
        return getAllLikedBookIds().transform {
            emit(bookId in it)
        }
    }
}
