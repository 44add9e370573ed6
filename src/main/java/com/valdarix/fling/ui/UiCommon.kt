/*
 * Builds the callback that runs after an ad-watch attempt. On success it posts a fragment command
 * that shows the time-reward dialog and logs a TimeEarnFinished event. On failure it logs the ad
 * manager's status and shows an error snackbar. Both paths end by posting AdWatchEvent on the
 * default EventBus, so subscribers hear of every finished attempt.
 */
package com.valdarix.fling.ui

import android.view.View
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.AdWatchEvent
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.free.TimeRewardDialog
import com.valdarix.fling.utils.showSingle
import org.greenrobot.eventbus.EventBus

class UiCommon {

    companion object {

        /**
         * Null, and any status other than the three listed, gives "unknown"; Ready is reported as
         * "loaded".
         */
        fun AdManagerStatus?.toAnalyticsValue(): String = when (this) {
            AdManagerStatus.Loading -> "loading"
            AdManagerStatus.Ready -> "loaded"
            AdManagerStatus.NoFill -> "nofill"
            else -> "unknown"
        }

        /**
         * The returned lambda captures every argument, including barAnchorView, and holds them
         * until it is invoked.
         */
        fun makeWatchAdListener(
            analytics: SwissKnifeAnalytics,
            timeBalanceManager: FlingTimeBalanceManager,
            source: String,
            barAnchorView: View,
            playerWasPaused: Boolean = false,
            bookId: String? = null,
            errorMessage: String
        ): (adWatched: Boolean, reward: Long, status: AdManagerStatus) -> Unit {
            return { adWatched, reward, status ->
                if (adWatched) {
                    // The dialog is shown through a posted command, so the FragmentManager comes
                    // from whichever subscriber handles FragmentCommandEvent.
                    EventBus.getDefault().post(FragmentCommandEvent { fragmentManager ->
                        TimeRewardDialog.newInstance(reward).showSingle(
                            fragmentManager,
                            "TimeReward"
                        )
                    })

                    // Without an A/B group the reward is logged as a double reward
                    timeBalanceManager.abGroup?.let { abConfig ->
                        analytics.log {
                            // The ad type and both experiment names come from the A/B config; book
                            // metadata is attached only when bookId is non-null.
                            AnalyticsEvent.TimeEarnFinished(
                                source,
                                reward,
                                abConfig.monetization.adType,
                                ExperimentInfo(
                                    abConfig.testName,
                                    abConfig.configParamName
                                ),
                                bookId?.let { bookMeta(it) }
                            )
                        }
                    } ?: analytics.log {
                        AnalyticsEvent.TimeEarnFinished(
                            source,
                            reward,
                            "doubleReward",
                            bookMeta = bookId?.let { bookMeta(it) }
                        )
                    }
                } else {
                    analytics.log(AnalyticsEvent.AdsNotAvailableViewed(status.toAnalyticsValue()))
                    // The snackbar is anchored to barAnchorView with the caller-supplied
                    // errorMessage.
                    FlingSnackbar(barAnchorView).showError(errorMessage)
                }
                // The first argument is true even when adWatched is false; playerWasPaused passes
                // through unchanged and defaults to false.
                EventBus.getDefault().post(AdWatchEvent(true, playerWasPaused))
            }
        }
    }
}
