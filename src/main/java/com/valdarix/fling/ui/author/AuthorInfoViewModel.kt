/*
 * Backs an author screen. It loads an author, their books and the user's followings into LiveData,
 * toggles following with analytics and a possible reward prompt, and forwards like changes. Each
 * loader launches a coroutine in viewModelScope that collects a flow and writes every emission
 * into a LiveData field, so updates keep arriving while the ViewModel lives. isLoadingAuthor is
 * set by loadAuthor and cleared only by getBooks, so the loading state spans both calls.
 * followStatus is derived in getFollowings from authorModel, so it depends on the author already
 * being loaded.
 */
package com.valdarix.fling.ui.author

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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AuthorInfoViewModel @Inject constructor(
        private val analytics: SwissKnifeAnalytics,
        private val authorsForBookUseCase: AuthorsForBookUseCase,
        private val followAuthorUseCase: FollowAuthorUseCase,
        private val likeUseCase: BookLikeUseCase,
        private val userRewardUseCase: UserRewardUseCase,
        private val premiumFlowUseCase: PremiumFlowUseCase,
        private val remoteConfig: FlingRemoteConfig
) : ViewModel() {

    val authorModel = MutableLiveData<Author>()

    val booksForAuthorModel = MutableLiveData<List<BookTileUi>>()

    val followingsModel = MutableLiveData<List<FollowingTileUi>>()

    val followStatus = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<String>()

    val pendingReward = MutableLiveData<RewardType>()

    /**
     * asLiveData collects only while observed, so value stays null until the first emission
     * reaches an active observer; followAuthor then treats the user as not premium.
     */
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    val isLoadingAuthor = MutableStateFlow(true)

    fun loadAuthor(authorId: String) {
        isLoadingAuthor.value = true
        viewModelScope.launch {
            authorsForBookUseCase
                .getAuthor(authorId)
                .onEach {
                    authorModel.value = it
                }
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
                .onEach {
                    booksForAuthorModel.value = it
                    // Cleared on the first emission, even if the list is empty.
                    isLoadingAuthor.value = false
                }
                .collect()
        }
    }

    fun getFollowings() {
        viewModelScope.launch {
            followAuthorUseCase.getFollowings()
                .onEach {
                    followingsModel.value = it
                    // If authorModel is still empty the comparison is against null. Example:
                    // followings for a1 and a2 with author a2 gives true.
                    followStatus.value = it.any { following -> following.authorId == authorModel.value?.id }
                }
                .collect()
        }
    }

    fun followAuthor(authorId: String, type: String, name: String) {
        // A null or false status means this click follows; true means it unfollows.
        val newFollowStatus = followStatus.value != true
        if(newFollowStatus) {
            viewModelScope.launch {
                // The prompt needs all four conditions: not known premium, a free-gifts group
                // other than Default, a "text" author, and no FollowAuthor reward yet. It is set
                // inside the coroutine, so it may land after followAuthor returns.
                if (isPremium.value != true &&
                    FreeGiftsGroup.Default !=
                    remoteConfig.abTests.freeGiftsGroup.value &&
                    type == "text" &&
                    !userRewardUseCase.hasReward(RewardType.FollowAuthor)
                ) {
                    pendingReward.value = RewardType.FollowAuthor
                }
            }
            analytics.log(
                if (type == "text") {
                    AnalyticsEvent.AuthorFollowClicked(name)
                }
                else AnalyticsEvent.VoiceActorFollowClicked(name)
            )
        }
        else {
            analytics.log(
                if (type == "text") {
                    AnalyticsEvent.AuthorUnfollowClicked(name)
                }
                else AnalyticsEvent.VoiceActorUnfollowClicked(name)
            )
        }

        // followStatus is not changed here; it changes only when the followings flow in
        // getFollowings emits again.
        followAuthorUseCase.followAuthor(authorId, newFollowStatus)
        
    }

    fun reportBookOpened(bookTile: BookTileUi, catId: String) {
        analytics.log {
            AnalyticsEvent.BookOpened("author", bookMeta(bookTile.bookId), catId)
        }
    }

    /**
     * Sets None instead of null, so observers receive an explicit no-reward value.
     */
    fun resetPendingReward() {
        pendingReward.value = RewardType.None
    }
}
