/*
 * Builds the analytics event for a click on a book's contributor, pairing book metadata with the
 * contributor's name.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.Author

internal suspend fun bookAuthorOrActorEvent(
    author: Author,
    bookId: String,
    analytics: SwissKnifeAnalytics
): AnalyticsEvent {
    val isText = author.isText()
    val meta = analytics.bookMeta(bookId)
    val name = author.name
    // When isText() is true this is an author click; any other author is reported as an actor
    // click.
    return if (isText) {
        AnalyticsEvent.BookAuthorClicked(meta, name)
    } else {
        AnalyticsEvent.BookActorClicked(meta, name)
    }
}
