package com.valdarix.fling.feature.text_books

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.BaseBookUi

/**
 * The reader's opening event, built inside SwissKnifeAnalytics.log (TextBookUiSubscriber).
 */
suspend fun SwissKnifeAnalytics.buildTextBookStartedEvent(
    book: BaseBookUi,
    sourceFrom: String,
    episodeNumber: Int
): AnalyticsEvent = AnalyticsEvent.ReaderEpisodeStarted(bookMeta(book.bookId), sourceFrom, episodeNumber)
