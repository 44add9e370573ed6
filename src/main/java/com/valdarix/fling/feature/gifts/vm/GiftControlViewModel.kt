/*
 * Tracks daily gift progress: it exposes today's finished-episode count, works out the distance to
 * the next gift threshold and that gift's bonus, and shows a leave dialog once while a stored flag
 * is unset. The thresholds and bonuses come from giftManager as paired first, second and third
 * values.
 */
package com.valdarix.fling.feature.gifts.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.feature.gifts.GiftManager
import com.valdarix.fling.ui.book.helper.ContentUnlocker
import javax.inject.Inject

class GiftControlViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val localStorage: AppLocalStorage,
    val contentUnlocker: ContentUnlocker,
    private val giftManager: GiftManager
) : ViewModel() {

    val episodesFinishedToday: LiveData<Int>
        = localStorage.episodesFinishedTodayFlow.asLiveData()

    /**
     * Holds whether the dialog is visible, whether it was opened from text, and the book id.
     */
    val showLeaveDialog = MutableLiveData<Triple<Boolean, Boolean, String>>(Triple(false, false, ""))

    init {
        checkDate()
    }

    fun onLeaveBook(fromText: Boolean, id: String) {
        // Sets the flag before showing, so the dialog is offered only while giftStopShownToday is
        // false.
        if (!localStorage.giftStopShownToday) {
            localStorage.giftStopShownToday = true
            changeShowLeaveDialog(true, fromText, id)
        }
    }

    fun changeShowLeaveDialog(value: Boolean, fromText: Boolean, id: String) {
        showLeaveDialog.value = Triple(value, fromText, id)
    }

    /**
     * Checks the thresholds in order; with 3, 6 and 10 and 4 episodes finished it returns 2, and
     * it returns null once all thresholds are reached.
     */
    fun getEpisodesForGift(): Int? = with(localStorage.episodesFinishedToday) {
        return if (this< giftManager.episodesValue.first) {
            giftManager.episodesValue.first - this
        } else if (this < giftManager.episodesValue.second) {
            giftManager.episodesValue.second - this
        } else if (this < giftManager.episodesValue.third) {
            giftManager.episodesValue.third - this
        } else {
            null
        }
    }

    /**
     * Uses the same branch order as getEpisodesForGift, so 4 finished against 3, 6 and 10 gives
     * the second bonus.
     */
    fun getBonusInNextGift(): Int? = with(localStorage.episodesFinishedToday) {
        return if (this < giftManager.episodesValue.first) {
            giftManager.bonusValue.first
        } else if (this < giftManager.episodesValue.second) {
            giftManager.bonusValue.second
        } else if (this < giftManager.episodesValue.third) {
            giftManager.bonusValue.third
        } else {
            null
        }
    }

    fun checkDate() {
        giftManager.checkDate()
    }
}
