/*
 * Hands each review state to the binding's review updater, along with the view model and a
 * callback that refreshes the send-review button.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.databinding.FragmentBookBinding


class ReviewStateLambda(
    private val binding: FragmentBookBinding,
    private val fragment: BookPageFragment
) :
    (
    BookPageViewModel.ReviewState) -> Unit {

    override fun invoke(state: BookPageViewModel.ReviewState) {
        binding.updateReviewState(
            state,
            fragment.viewModel,
            ChangeSendReviewButtonRef(fragment)
        )
    }
}
