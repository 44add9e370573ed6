/*
 * Builds the time-earn click analytics event for the player, taking the ad type from the group's
 * monetization and adding experiment info under the time_earned_v2 key with the group's config
 * parameter name.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.abtest.AdsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun SwissKnifeAnalytics.timeEarnClickedEvent(
    bookId: String, group: AdsGroup
): AnalyticsEvent = AnalyticsEvent.TimeEarnClicked(
    "player",
    bookMeta(bookId),
    group.monetization.adType,
    ExperimentInfo("time_earned_v2", group.configParamName)
)
