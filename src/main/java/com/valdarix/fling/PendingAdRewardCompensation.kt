/*
 * Compensates a pending ad reward with free time and logs the seconds delivered.
 */
package com.valdarix.fling

import com.valdarix.fling.analytics.AnalyticsEvent

class PendingAdRewardCompensation(
        private val activity: MainActivity,
        private val pendingAdRewardId: Int
) : () -> Unit {
    override fun invoke() {
        if (pendingAdRewardId == activity.appStorage.pendingAdTimeRewardId) {
            // Clearing the id before granting stops a later run with the same nonzero id from
            // rewarding again.
            activity.appStorage.pendingAdTimeRewardId = 0


            val deliveredSeconds = activity.timeBalanceManager.giveFreeTimeReward()



            activity.analytics.log(AnalyticsEvent.TimeEarnFinished(
                    source = "ads_failed_compensation",
                    earnedTimeSec = deliveredSeconds
            ))
        }
    }
}
