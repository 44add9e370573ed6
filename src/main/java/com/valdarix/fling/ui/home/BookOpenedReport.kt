package com.valdarix.fling.ui.home

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.utils.NavSource

/**
 * A book opened from a home row: the row's category id goes with the book's metadata.
 */
internal suspend fun SwissKnifeAnalytics.bookOpenedReport(bookId: String, catId: String): AnalyticsEvent =
    AnalyticsEvent.BookOpened(NavSource.Home, bookMeta(bookId), catId)
