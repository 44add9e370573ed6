/*
 * Builds the analytics event for a click on the player's voice-actor control, carrying only the
 * book's metadata.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

internal suspend fun SwissKnifeAnalytics.switchVoicesEvent(bookId: String): AnalyticsEvent =
    AnalyticsEvent.PlayerVoiceActorClicked(bookMeta(bookId))
