package com.valdarix.fling.domain.manager

import androidx.media3.ui.PlayerNotificationManager
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

// Play and pause from the notification or lock screen are logged; other buttons log nothing.
internal fun mediaButtonLog(
    bookId: String,
    action: String,
    chapterIndex: Int,
): suspend SwissKnifeAnalytics.() -> AnalyticsEvent? = {
    when (action) {
        PlayerNotificationManager.ACTION_PLAY -> AnalyticsEvent.LockscreenPlayerPlayClicked(bookMeta(bookId), chapterIndex)
        PlayerNotificationManager.ACTION_PAUSE -> AnalyticsEvent.LockscreenPlayerPauseClicked(bookMeta(bookId), chapterIndex)
        else -> null
    }
}
