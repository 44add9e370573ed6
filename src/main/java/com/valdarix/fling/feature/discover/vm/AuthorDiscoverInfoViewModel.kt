/*
 * Holds the author screen's state in LiveData fields that coroutines in viewModelScope fill.
 * loadAuthor, getBooks and getFollowings each collect a use-case flow and write every emission
 * into their field. getFollowings derives followStatus by matching followings against the author
 * loaded at that moment. followAuthor reads followStatus to decide between follow and unfollow,
 * logs analytics, and may set pendingReward, which resetPendingReward sets back to None.
 */
package com.valdarix.fling.feature.discover.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.ui.author.data.FollowingTileUi
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase
import com.valdarix.fling.ui.author.usecase.FollowAuthorUseCase
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.utils.NavSource
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AuthorDiscoverInfoViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val authorsForBookUseCase: AuthorsForBookUseCase,
    private val followAuthorUseCase: FollowAuthorUseCase,
    private val likeUseCase: BookLikeUseCase,
    private val userRewardUseCase: UserRewardUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val remoteConfig: FlingRemoteConfig,
) : ViewModel() {

    val authorModel = MutableLiveData<Author>()
    val booksForAuthorModel = MutableLiveData<List<BookTileUi>>()
    val followingsModel = MutableLiveData<List<FollowingTileUi>>()
    /**
     * Stays null until getFollowings emits; followAuthor treats null the same as false and
     * follows.
     */
    val followStatus = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Only followAuthor sets this to FollowAuthor; resetPendingReward puts None here, not null.
     */
    val pendingReward = MutableLiveData<RewardType>()

    /**
     * asLiveData collects only while the LiveData is observed, so without an observer the premium
     * check in followAuthor sees null and does not return early.
     */
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    fun loadAuthor(authorId: String) {
        // Every call launches another collector, so calling twice leaves two coroutines writing
        // authorModel.
        viewModelScope.launch {
            authorsForBookUseCase.getAuthor(authorId)
                .onEach { authorModel.value = it }
                .collect()
        }
    }

    fun updateLikeStatus(bookId: String, newLikeStatus: Boolean) {
        likeUseCase.setLikeStatus(bookId, newLikeStatus)
    }

    fun getBooks(bookIds: List<String>) {
        viewModelScope.launch {
            authorsForBookUseCase
                .getBooksForAuthor(bookIds)
                .onEach { booksForAuthorModel.value = it }
                .collect()
        }
    }

    fun getFollowings() {
        viewModelScope.launch {
            followAuthorUseCase
                .getFollowings()
                .onEach {
                    followingsModel.value = it
                    // Uses the author id at emission time; loading the author later does not
                    // recompute this until followings emit again.
                    followStatus.value = it.any { following -> following.authorId == authorModel.value?.id }
                }
                .collect()
        }
    }

    fun followAuthor(authorId: String, type: String, name: String) {
        val currentStatus = followStatus.value
        // Example: a status of null or false gives true (follow), and true gives false (unfollow).
        val shouldFollow = currentStatus != true

        if (shouldFollow) {
            // The reward check runs in its own coroutine, and the follow request below is sent
            // whatever it decides.
            viewModelScope.launch {
                // Check if reward should show
                if (isPremium.value == true) return@launch // already premium: nothing to show
                if (FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value) return@launch // default group: nothing to show
                if (type != "text") return@launch // voice actor: never shown

                // Check if user got follow author reward earlier
                val getReward = userRewardUseCase.hasReward(RewardType.FollowAuthor)
                // The reward is offered only when the user has not received it before.
                if (!getReward) {
                    pendingReward.value = RewardType.FollowAuthor
                }
            }

            // Analytics
            analytics.log(
                if (type == "text") {
                    // A type of "text" counts as an author, and any other type is logged as a
                    // voice actor.
                    AnalyticsEvent.AuthorFollowClicked(name)
                } else {
                    AnalyticsEvent.VoiceActorFollowClicked(name)
                }
            )
        } else {
            analytics.log(
                if (type == "text") {
                    AnalyticsEvent.AuthorUnfollowClicked(name)
                } else {
                    AnalyticsEvent.VoiceActorUnfollowClicked(name)
                }
            )
        }


        // The same call both follows and unfollows; followStatus is not changed here, only by
        // later getFollowings emissions.
        followAuthorUseCase.followAuthor(authorId, shouldFollow)
    }

    fun reportBookOpened(bookTile: BookTileUi, catId: String) {
        analytics.log {
            AnalyticsEvent.BookOpened(NavSource.Discover, bookMeta(bookTile.bookId), catId)
        }
    }

    fun resetPendingReward() {
        // None rather than null, so observers get an explicit value meaning no reward.
        pendingReward.value = RewardType.None
    }
}
