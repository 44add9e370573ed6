/*
 * Counts the episodes a non-premium user finishes each calendar day and turns the count into three
 * time-bonus tiers, each of which can be claimed once per day. Finished episodes come in through
 * increaseFinishedEpisodes, which refreshes the day, raises the stored count and recomputes the
 * unlocked tiers. checkUnreceivedGift shows a dialog while unlocked tiers remain unclaimed, and
 * addTime claims all of them at once. Claimed flags are persisted in local storage, but unlocked
 * flags live only in memory and are rebuilt from the stored count.
 */
package com.valdarix.fling.feature.gifts

import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.feature.gifts.ui.GiftReceivedDialog
import com.valdarix.fling.ui.free.TimeRewardDialog
import com.valdarix.fling.utils.showSingle
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GiftManager @Inject constructor(
    val chatsUseCase: ChatsUseCase,
    val localStorage: AppLocalStorage,
    val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    val remoteConfig: FlingRemoteConfig,
    val analytics: SwissKnifeAnalytics,
) {
    /**
     * Unlocked tiers, in memory only; set to true by checkNewBonusesReceived and cleared only when
     * checkDate sees a new day.
     */
    private var bonusUnlocked: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)
    /**
     * Claimed tiers, reloaded by checkDate from the stored '0'/'1' string, so a string of "100"
     * gives (true, false, false).
     */
    private var bonusReceived: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)

    /**
     * Bonus per tier, paired by position with the episode thresholds below; callers multiply it by
     * 60 before passing it on.
     */
    val bonusValue = Triple(10, 30, 60)
    val episodesValue: Triple<Int, Int, Int> = Triple(3, 7, 15)

    fun increaseFinishedEpisodes(isPremium: Boolean) {
        if (isPremium)
            return

        // Users in the Default test group never accumulate episodes, so they never unlock a gift.
        if (FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value)
            return

        // Resets a stale day first, so the increment never adds to yesterday's count.
        checkDate()

        localStorage.episodesFinishedToday += 1

        checkNewBonusesReceived()
    }

    private fun checkNewBonusesReceived() {
        checkDate()

        // Tiers unlock cumulatively: 8 finished episodes unlock the first and second tiers but not
        // the third, which needs 15.
        if (localStorage.episodesFinishedToday >= episodesValue.first) {
            bonusUnlocked = bonusUnlocked.copy(first = true)
            if (localStorage.episodesFinishedToday >= episodesValue.second) {
                bonusUnlocked = bonusUnlocked.copy(second = true)
                if (localStorage.episodesFinishedToday >= episodesValue.third) {
                    bonusUnlocked = bonusUnlocked.copy(third = true)
                }
            }
        }
    }

    fun onTextEpisodeFinished(isPremium: Boolean) {
        increaseFinishedEpisodes(isPremium)
    }

    fun checkDate() {
        // The stored date uses the same yyyy-MM-dd form, and it is compared as a string.
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val isSameDay = localStorage.giftsUpdatedDate == currentDate
        if (!isSameDay) {
            localStorage.giftReceivedToday = "000"
            localStorage.giftStopShownToday = false
            localStorage.episodesFinishedToday = 0
            localStorage.giftsUpdatedDate = currentDate

            bonusReceived = Triple(false, false, false)
            bonusUnlocked = Triple(false, false, false)
        }
        // Runs on every call, not only on a day change; a null or short stored string reads as
        // unclaimed for the missing positions.
        bonusReceived = Triple(
            localStorage.giftReceivedToday?.getOrNull(0) == '1',
            localStorage.giftReceivedToday?.getOrNull(1) == '1',
            localStorage.giftReceivedToday?.getOrNull(2) == '1'
        )
    }

    /**
     * Sums the tiers that are unlocked but not yet claimed; with the first two unlocked and the
     * first claimed, this returns 30.
     */
    fun getUnreceivedBonus(): Int {
        var bonus = 0
        if (bonusUnlocked.first)
            if (bonusReceived.first.not()) {
                bonus += bonusValue.first
            }
        if (bonusUnlocked.second)
            if (bonusReceived.second.not()) {
                bonus += bonusValue.second
            }
        if (bonusUnlocked.third)
            if (bonusReceived.third.not()) {
                bonus += bonusValue.third
            }
        return bonus
    }

    fun checkUnreceivedGift() {
        // Refreshes the day and the unlocked tiers from the stored count, which matters after a
        // restart has emptied the in-memory flags.
        checkNewBonusesReceived()

        val unreceivedBonus = getUnreceivedBonus()
        if (unreceivedBonus > 0) {
            EventBus.getDefault().post(FragmentCommandEvent {
                GiftReceivedDialog.newInstance(
                    localStorage.episodesFinishedToday
                ).showSingle(it, "GiftReceived")
            })
        }
    }

    /**
     * Uses the in-memory flags as they are and does not call checkDate, so the claim reflects the
     * state left by the last check.
     */
    fun addTime() {
        var newBonusReceived = bonusReceived.copy()
        var bonus = 0
        if (bonusUnlocked.first)
            if (bonusReceived.first.not()) {
                newBonusReceived = newBonusReceived.copy(first = true)
                bonus += bonusValue.first
            }
        if (bonusUnlocked.second)
            if (bonusReceived.second.not()) {
                newBonusReceived = newBonusReceived.copy(second = true)
                bonus += bonusValue.second
            }
        if (bonusUnlocked.third)
            if (bonusReceived.third.not()) {
                newBonusReceived = newBonusReceived.copy(third = true)
                bonus += bonusValue.third
            }

        // With all three tiers unclaimed the bonus is 100, so 6000 is passed here; nothing changes
        // unless the transaction reports success.
        val timeAdded = timeBalanceTransactionUseCase.addTime(bonus.toLong() * 60)
        if (timeAdded) {
            bonusReceived = newBonusReceived
            var result = ""
            // Serialises the claimed flags in tier order, for example (true, true, false) becomes
            // "110".
            bonusReceived.toList().forEach { result += if (it) "1" else "0" }
            if (result.length == 3) {
                localStorage.giftReceivedToday = result
            }
            analytics.log(
                AnalyticsEvent.TimeEarnFinishedGift(
                    "gifts_daily_bar", bonus.toLong() * 60
                )
            )

            // The second argument tells the dialog whether the top threshold of 15 episodes has
            // been reached today.
            EventBus.getDefault().post(FragmentCommandEvent {
                TimeRewardDialog.newInstance(
                    bonus.toLong() * 60,
                    localStorage.episodesFinishedToday >= episodesValue.third
                ).showSingle(it, "TimeReward")
            })
        }
    }

}
