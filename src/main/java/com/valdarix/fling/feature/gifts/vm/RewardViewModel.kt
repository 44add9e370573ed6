/*
 * Backs a rewards screen by exposing storage, bonus-wheel and premium flows as LiveData, and by
 * building reward rows from a fixed reward set checked against the rewards already granted. A
 * countdown text is refreshed every minute. getUiRewards reads grantedRewards.value directly, so
 * it only sees grants once that LiveData is observed and has emitted; before that, every row comes
 * out not granted.
 */
package com.valdarix.fling.feature.gifts.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.data.RewardUi
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.ProfileRewardsFlowUseCase
import com.valdarix.fling.feature.gifts.GiftManager
import com.valdarix.fling.feature.wheel.FlingBonusManager
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class RewardViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val localStorage: AppLocalStorage,
    val contentUnlocker: ContentUnlocker,
    bonusManager: FlingBonusManager,
    private val giftManager: GiftManager,
    private val profileRewardsFlowUseCase: ProfileRewardsFlowUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {
     val grantedRewards = profileRewardsFlowUseCase().asLiveData()
      val allUiRewards = MutableLiveData<List<RewardUi>>()
    val allRewards: List<RewardType> = listOf(
        RewardType.FirstEpisodeRead,
        RewardType.ReviewBook,
        RewardType.FirstEpisode,
        RewardType.FollowAuthor
    )

    val episodesFinishedToday = localStorage.episodesFinishedTodayFlow.asLiveData()
    /**
     * Read from giftManager on every access rather than stored here.
     */
    val maxEpisodes: Int
        get() = giftManager.episodesValue.third
    val isFreeSpinAvailable = bonusManager.stateFlow
        .map { it.canSpin }
        .asLiveData()
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()
    val timeLeftText = MutableLiveData<String>()

    init {
        launchTimer()
    }

    /**
     * Matches rewards by stringName. Sorting on the Boolean puts ungranted rows first, and the
     * stable sort keeps the list's order within each group.
     */
    fun getUiRewards() {
        allUiRewards.value = allRewards.map {
            RewardUi(
                stringName = it.stringName,
                reward = it.reward,
                granted = grantedRewards.value?.firstOrNull { reward ->
                    reward.stringName == it.stringName
                } != null
            )
        }.sortedBy { it.granted }
    }

    /**
     * Runs in viewModelScope, so the loop ends when the ViewModel is cleared. Each pass sets the
     * text, then calls checkDate, then waits 60,000 ms.
     */
    private fun launchTimer() {
        viewModelScope.launch {
            while (true) {
                timeLeftText.value = formatNextRewardTimeLeft()
                giftManager.checkDate()
                delay(1000 * 60)
            }
        }
    }

    /**
     * Counts down to local midnight. At 14:00 it gives 10 hours; at 14:25 it gives 9 hours and 35
     * minutes, because the current hour is dropped and the minutes run to the next hour.
     */
    private fun formatNextRewardTimeLeft(): String {
        val currentDate = Date()
        return if (currentDate.minutes == 0) {
            context.getString(R.string.rewards_screen_text_hours_left, 24 - currentDate.hours)
        } else {
            context.getString(
                R.string.rewards_screen_text_time_left,
                24 - (currentDate.hours + 1),
                60 - currentDate.minutes
            )
        }
    }
}
