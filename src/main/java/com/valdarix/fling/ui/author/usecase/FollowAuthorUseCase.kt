/*
 * Wraps FlingAuthorRepo for the followed-authors flow and follow changes.
 */
package com.valdarix.fling.ui.author.usecase

import com.valdarix.fling.repository.FlingAuthorRepo
import com.valdarix.fling.ui.author.data.FollowingTileUi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FollowAuthorUseCase @Inject constructor(
    private val flingAuthorRepo: FlingAuthorRepo
) {

    fun getFollowings(): Flow<List<FollowingTileUi>> = flingAuthorRepo.allFollowingsWithType()

    /**
     * Passes the requested follow state straight to the repository, without suspending.
     */
    fun followAuthor(authorId: String, followed: Boolean) {
        flingAuthorRepo.followAuthor(authorId, followed)
    }

}
