/*
 * Decides whether a usage event should open the review prompt. It returns the trigger name to pass
 * to the dialog, or null. Every positive check goes through triggerReview, which allows at most
 * one prompt per manager instance. Prompts stop once the stored request count reaches the limit.
 */
package com.valdarix.fling.feature.appreview

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppReviewManager @Inject constructor(private val appLocalStorage: AppLocalStorage){
    private var alreadyTriggered = false
    private val appReviewRequestCountLimit : Int = 3

    @Suppress("SameParameterValue")
    fun onAppResumed(bookCompleted: Boolean) =
        if(bookCompleted) triggerReview(AppReviewDialog.triggerBookListened)
        else null


    fun onEpisodePlayStarted(episodeId: EpisodeId) =
        if(episodeId.episodeIndex == 4) triggerReview(AppReviewDialog.trigger4episodeListened)
        else null

    fun onEpisodeReadStarted(episodeId: EpisodeId) =
        if(episodeId.episodeIndex == 4) triggerReview(AppReviewDialog.trigger4episodeRead)
        else null

    fun onTextPlayerLeaving(bookCompleted: Boolean) =
        if (bookCompleted) triggerReview(AppReviewDialog.triggerBookRead)
        else null

    fun onSecondAppLaunch() =
        if (appLocalStorage.launchCount == 2) triggerReview(AppReviewDialog.triggerSecondAppLaunch)
        else null

    /**
     * Increments the stored count on each granted prompt. With a stored count of 2, one more call
     * returns the trigger and leaves the count at 3, after which every call returns null.
     */
    private fun triggerReview(trigger: String) =
        if (!alreadyTriggered && appLocalStorage.appReviewRequestedCount < appReviewRequestCountLimit) {
            alreadyTriggered = true
            appLocalStorage.appReviewRequestedCount++
            trigger
        } else null
}
