/*
 * Shows the cover card for one of up to three recommended books, chosen by a position passed in
 * the fragment arguments. It reads the recommendation list and the source book id from a view
 * model it shares with its parent fragment, fills the card once when the view is created, and adds
 * an "x of y" series badge when the book sits in a series.
 */
package com.valdarix.fling.feature.recommendations_after_book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentOnboardingRecsImageBinding
import com.valdarix.fling.feature.recommendations_after_book.models.ReasonBook
import com.valdarix.fling.utils.loadImage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecommendationImageFragment: Hilt_RecommendationImageFragment() {

    /**
     * Scoped to the parent fragment so every image page reads the same recommendation list and
     * source book id.
     */
    private val viewModel: RecommendationAfterBookViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var binding: FragmentOnboardingRecsImageBinding? = null
    private var position: Int = 0

    companion object {
        /**
         * The position goes into the arguments bundle, so a recreated fragment reads the same
         * value back in onCreateView.
         */
        fun newInstance(position: Int): RecommendationImageFragment =
            RecommendationImageFragment().apply {
                arguments = bundleOf("position" to position)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingRecsImageBinding.inflate(inflater, container, false).also {
            // Must be set before setupUi, which chooses the card by this position.
            this.position = requireArguments().getInt("position", 0)
            setupUi(it)
        }
        return binding!!.root
    }

    private fun setupUi(b: FragmentOnboardingRecsImageBinding) {
        // Only positions 0 to 2 get a card; for example, position 3 hides the card and stops here.
        if (position !in 0..2) {
            b.imageCard.setVisibility(View.INVISIBLE)
            return
        }
        // This is null when the list is not loaded yet or is shorter than the position, and then
        // nothing on the card is changed.
        val recommendation = viewModel.recommendedBooks.value?.getOrNull(position)

        if (recommendation != null) {
            val series = recommendation.book.bookSeries.books
            if (!recommendation.book.imageRef.isNullOrEmpty()) b.image.loadImage(recommendation.book.imageRef)
            // A book in a five-book series whose id is third in the list passes 3 and 5 to the
            // format string; an id not found in the list gives 0.
            if (recommendation.reason == ReasonBook.SERIES || series.contains(viewModel.bookId)) {
                b.bookSeriesBadge.text = getString(
                    R.string.text_x_of_y,
                    series.indexOf(recommendation.book.id) + 1,
                    series.size
                )
                b.bookSeriesBadge.setVisibility(View.VISIBLE)
            }
            b.imageCard.setVisibility(View.VISIBLE)
        }
    }
}
