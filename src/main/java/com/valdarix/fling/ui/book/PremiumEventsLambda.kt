/*
 * Builds the two analytics events for opening premium from a book page. Both carry the book's
 * metadata.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.ui.data.BaseBookUi

class PremiumEventsLambda(
    private val fragment: BookPageFragment,
    private val book: BaseBookUi
) {

    /**
     * The offer flag is true only when the offer has started and not ended. `bookMeta` is awaited
     * once for each event.
     */
    suspend operator fun invoke(analytics: SwissKnifeAnalytics): List<AnalyticsEvent> = listOf(
        AnalyticsEvent.MonetizationPremiumOpened(
            "book", fragment.remoteConfig.isVideoPaywallEnabled(), analytics.bookMeta(book.bookId)
        ),
        AnalyticsEvent.MonetizationFixedPricePremiumStartClickedWithBook(
            "book",
            "b",
            "year",
            !fragment.viewModel.isOfferEnded() && fragment.viewModel.isOfferStarted(),
            analytics.bookMeta(book.bookId)
        )
    )
}
