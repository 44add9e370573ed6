/*
 * Builds the chat-unblocked-viewed analytics event for a book, given an analytics instance.
 */
package com.valdarix.fling

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

class ChatUnblockedViewedEvent(
    private val bookId: String,
    private val activity: MainActivity
) : (suspend (SwissKnifeAnalytics) -> AnalyticsEvent) {
    override suspend fun invoke(analytics: SwissKnifeAnalytics): AnalyticsEvent {
        // Source comes from the chats control view model's current value, with null replaced by an
        // empty string.
        return AnalyticsEvent.ChatUnblockedViewed(
            bookMeta = analytics.bookMeta(bookId),
            source = activity.chatsControlViewModel.sourceValue.value ?: ""
        )
    }
}
