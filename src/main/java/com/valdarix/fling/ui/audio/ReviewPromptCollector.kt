/*
 * Opens a review dialog for the current book on each true signal, and hands its dismissal to the
 * listener built by recommendationsDismissListener.
 */
package com.valdarix.fling.ui.audio

import androidx.lifecycle.withStarted

import com.valdarix.fling.ui.review.ReviewDialog
import com.valdarix.fling.utils.showSingle

import kotlinx.coroutines.flow.FlowCollector

internal class ReviewPromptCollector(
    private val fragment: AudioPlayerFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return

        // Without a book id there is nothing to review, so the signal is dropped.
        val bookId = fragment.viewModel.bookId ?: return

        // Waiting for the started state keeps the dialog from being shown on a stopped fragment.
        fragment.lifecycle.withStarted {
            ReviewDialog.newInstance(bookId).apply {
                setOnDismissListener(recommendationsDismissListener(fragment))
            }.showSingle(fragment.childFragmentManager, "Review")
        }
    }

}
