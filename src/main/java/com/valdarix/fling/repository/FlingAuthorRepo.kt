/*
 * Builds author data for the UI by joining the author list from the book store with the signed-in
 * user's followings, started-book bookmarks and public books. Followings reload whenever the auth
 * user changes and again each time refreshSignal emits, which followAuthor does after a save.
 * Authors and followings are exposed as SharedFlows in FlingRepoSettings.dataCollectScope, and the
 * public methods combine them with other repos' flows into FollowingTileUi lists and
 * AuthorBooksGroup rows.
 */
package com.valdarix.fling.repository

import android.util.Log
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.repository.firebase.FirebaseBookRepo
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.AuthorPdo
import com.valdarix.fling.repository.pdo.FollowingPdo
import com.valdarix.fling.ui.author.data.FollowingTileUi
import com.valdarix.fling.utils.toSingleLazyFlow
import com.google.firebase.Timestamp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@Singleton
class FlingAuthorRepo @Inject constructor(
    internal val fireUser: FirebaseUserRepo,
    private val fireBooks: FirebaseBookRepo,
    private val bookmarkRepo: FlingBookmarkRepo,
    private val booksRepo: FlingBookRepo,
    private val authRepo: AuthRepo
) {
    /**
     * Only the emission matters, not its value. With no replay, an emission made while the loop
     * below is still loading, and not suspended in first(), is not seen by that loop.
     */
    private val refreshSignal = MutableSharedFlow<Boolean>()

    private val allFollowings: SharedFlow<List<FollowingPdo>> =
        authRepo.authUserState
            .transformLatest {
                // transformLatest cancels the previous user's reload loop when auth state changes,
                // so a stale user's followings are not emitted after a switch.
                emitAll(
                    flow {
                        // Reload the followings every time a refresh is signalled
                        while (true) {
                            val userId = it?.uid
                            // A null user, such as after sign-out, yields an empty list instead of
                            // a load.
                            val followings = if (userId == null) {
                                listOf()
                            } else {
                                fireUser.loadFollowings(userId)
                            }

                            emit(followings)
                            // Suspends until the next refresh emission, then the loop loads and
                            // emits again.
                            refreshSignal.first()
                        }
                    }
                )
            }.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    /**
     * Loaded a single time; nothing in this class reloads the author list.
     */
    private val allAuthorsFlow: SharedFlow<List<AuthorPdo>> = flow {
        emit(fireBooks.loadAuthors())
    }.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    fun loadAuthors(): SharedFlow<List<AuthorPdo>> = allAuthorsFlow

    fun allFollowingsWithType(): Flow<List<FollowingTileUi>> = combine(
        allAuthorsFlow,
        allFollowings,
        bookmarkRepo.startedBookIdsFlow,
    ) { authors, followings, startedBookIds ->
        val allBooks = booksRepo.allBookFlow.first()
        // Started book ids missing from allBooks are dropped, so they don't count toward any
        // author.
        val startedBooks = startedBookIds.mapNotNull { allBooks[it] }

        // A following yields no tile when no author has its id or when followed is false, so
        // unfollow records stay stored but hidden.
        followings
            .mapNotNull { following ->
                authors.firstOrNull { it.id == following.id }
                    ?.let { author ->
                        if (following.followed) {
                            FollowingTileUi(
                                authorId = following.id,
                                name = author.name,
                                picture = author.picture,
                                type = author.type,
                                totalBooksCount = author.totalBookCount ?: 0,
                                setDate = following.setDate,
                                followed = following.followed,
                                startedBooksCount = startedBooks.count {
                                    // Counts started books whose author list holds this author's
                                    // id.
                                    it.bookPdo.authors.contains(author.id)
                                }
                            )
                        } else {
                            null
                        }
                    }
            }
    }

    fun authorsWithNewBooksFromTop(): Flow<List<AuthorBooksGroup>> = authorsWithNewBooksFromTop("text")

    fun actorsWithNewBooksFromTop(): Flow<List<AuthorBooksGroup>> = authorsWithNewBooksFromTop("audio")

    /**
     * type is compared to AuthorPdo.type; the public wrappers pass "text" or "audio".
     */
    private fun authorsWithNewBooksFromTop(
        type: String
    ): Flow<List<AuthorBooksGroup>> = combine(
        allAuthorsFlow,
        booksRepo.allBooksWithBookmarks(BooksStatus.Public),
        allFollowings,
    ) { authors, books, followings ->
        authors
            .asSequence()
            .filter { it.type == type }
            .filter { (it.priority ?: 0) > 0 }
            .map { author ->
                val authorBooks = author.books
                    .mapNotNull { books[it] }
                    .filter { !it.isPlayStarted }
                val followed = followings.any { following -> following.id == author.id && following.followed }
                // The second sort is stable, so followed authors come first and priority orders
                // each part: A(5, not followed), B(2, followed), C(9, followed) gives C, B, A.
                author.toAuthorBooksGroup(authorBooks, followed)
            }
            .toList()
            .sortedByDescending { it.priority }
            .sortedByDescending { it.followed }
    }

    fun followAuthor(
        authorId: String,
        followed: Boolean
    ) {
        // The timestamp is taken when the call is made, before the launched save runs.
        val author = FollowingPdo(authorId, Timestamp.now(), followed)
        val fields = mutableListOf("id", "setDate", "followed")

        FlingRepoSettings.dataCollectScope.launch {
            // The user is read when the coroutine runs, not when followAuthor was called.
            val userId = authRepo.authUserState.value?.uid

            if (userId == null) {
                Log.w("FlingAuthorRepo", "Dropping following author save because userId is null")
                return@launch
            }

            fireUser.followAuthor(userId, author, fields)
            // Sent only after the save returns, so the reload includes the new record.
            refreshSignal.emit(true)
        }
    }

    /**
     * Passes refreshSignal and true to the shared helper and returns its Job.
     */
    fun updateFollowings(): Job = FlingRepoSettings.updateSharedFlowForNewUser(
        refreshSignal,
        true
    )

    fun loadAuthorsForBook(
        bookId: String
    ): Flow<List<Author>> {
        // Re-evaluated on each author list emission; an unknown bookId gives an empty list.
        return allAuthorsFlow.map { authors ->
            authors
                .asSequence()
                .filter { it.books.any { it == bookId } }
                .map { it.toBookAuthor() }
                .toList()
        }
    }
}
