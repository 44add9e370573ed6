/*
 * Applies a tapped star rating by redrawing the stars, then refreshing the send-review button for
 * the new rating.
 */
package com.valdarix.fling.ui.book

import com.valdarix.fling.databinding.FragmentBookBinding


class RatingStarsLambda(
    private val binding: FragmentBookBinding,
    private val fragment: BookPageFragment
) : (Int) -> Unit {

    override fun invoke(rating: Int) {
        binding.setRatingStars(rating)
        fragment.changeSendReviewButton()
    }
}
