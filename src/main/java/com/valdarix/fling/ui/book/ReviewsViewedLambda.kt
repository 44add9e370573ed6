/*
 * Builds the reviews-viewed analytics event, tagged with metadata for the fragment's current book
 * id. `bookMeta` suspends, so this must run in a coroutine.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

class ReviewsViewedLambda(
    private val fragment: BookPageFragment
) {

    suspend operator fun invoke(analytics: SwissKnifeAnalytics): AnalyticsEvent =
        AnalyticsEvent.ReviewsViewed(
            analytics.bookMeta(fragment.bookId)
        )
}
