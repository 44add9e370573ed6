package com.valdarix.fling.ui.review

import android.view.View
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics

/**
 * A star of one of the dialog's two rows was tapped; the rating is its zero-based index, as the
 * book page logs it.
 */
internal suspend fun SwissKnifeAnalytics.starSelectedEvent(
    dialog: ReviewDialog,
    row: List<View>,
    star: View
): AnalyticsEvent =
    AnalyticsEvent.BookRatingStarsClicked("review_dialog", bookMeta(dialog.bookId), row.indexOf(star))

/**
 * The review is sent with the dialog's rating (4, the last star, when none is kept).
 */
internal suspend fun SwissKnifeAnalytics.sendReviewEvent(
    dialog: ReviewDialog,
    name: String,
    review: String
): AnalyticsEvent =
    AnalyticsEvent.BookReviewSendClicked(
        "review_dialog",
        bookMeta(dialog.bookId),
        dialog.viewModel.reviewRate.value ?: 4,
        name,
        review
    )
