/*
 * Logs analytics for the bad-ads survey. Opening the popup is always logged, but an answer is
 * logged only when a last-viewed ad is stored and converts to event params.
 */
package com.valdarix.fling.feature.badads

import androidx.lifecycle.ViewModel
import com.valdarix.fling.ads.toEvenParams
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import javax.inject.Inject

class BadAdsViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val localStorage: AppLocalStorage
) : ViewModel() {
    fun reportPopupOpen() {
        analytics.log(AnalyticsEvent.BadAdSurveyPopupViewed())
    }

    fun reportAnswerEvent(answer: String) {
        // For example, "Too Long" becomes "too_long".
        val formattedAnswer = formattingAnswer(answer)
        // If either step yields null, the answer is dropped without logging anything.
        localStorage.lastViewedAd?.toEvenParams()?.let {
            analytics.log(AnalyticsEvent.BadAdSurveyPopupClicked(formattedAnswer, it))
        }
    }

    private fun formattingAnswer(answer: String) =
        answer.lowercase().replace(" ", "_")
}
