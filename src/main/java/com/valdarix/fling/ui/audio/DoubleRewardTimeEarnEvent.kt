/*
 * Builds the TimeEarnClicked analytics event for the player's double-reward action, suspending
 * while bookMeta resolves the book's metadata.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun SwissKnifeAnalytics.doubleRewardTimeEarnEvent(
    bookId: String
): AnalyticsEvent = AnalyticsEvent.TimeEarnClicked(
    "player",
    bookMeta(bookId), "doubleReward"
)
