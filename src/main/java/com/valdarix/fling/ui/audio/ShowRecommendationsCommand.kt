package com.valdarix.fling.ui.audio

import androidx.fragment.app.FragmentManager
import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookDialog
import com.valdarix.fling.utils.showSingle

/**
 * Shows the "what next" recommendations after the book was listened to the end.
 */
internal fun showRecommendationsCommand(bookId: String): (FragmentManager) -> Unit = { fm ->
    RecommendationAfterBookDialog.newInstance(bookId, false).showSingle(fm, "RecommendationAfterBook")
}
