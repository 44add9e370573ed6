/*
 * Shows one book's reviews in a dialog fragment. newInstance puts the book id into the arguments,
 * and ReviewViewModel turns that id into a LiveData list of reviews. onCreateView attaches a
 * ListAdapter to the recycler and submits each list it observes. The close button dismisses with
 * state loss allowed. Each row shows the author, the star count on a RatingBar, and the text.
 */
package com.valdarix.fling.ui.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.Review
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sheet with every review of a book, opened from the reviews row of the book page.
 */
@AndroidEntryPoint
class ReviewFragment : Hilt_ReviewFragment() {

    /**
     * The view model's SavedStateHandle is filled from this fragment's arguments, which is how the
     * "bookId" set in newInstance reaches ReviewViewModel.
     */
    private val viewModel: ReviewViewModel by viewModels()

    companion object {
        fun newInstance(bookId: String): ReviewFragment {
            return ReviewFragment().apply {
                // The key must stay "bookId", because ReviewViewModel reads that key and falls
                // back to an empty id when it is missing.
                arguments = bundleOf("bookId" to bookId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_review, container, false)
        val adapter = ReviewsAdapter()
        root.findViewById<RecyclerView>(R.id.review_recycler).adapter = adapter
        root.findViewById<View>(R.id.close_button).setOnClickListener { dismissAllowingStateLoss() }
        // Observing with viewLifecycleOwner ties updates to the view, and a re-created view's new
        // adapter gets the latest list at once.
        viewModel.reviews.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return root
    }

    private class ReviewsAdapter : ListAdapter<Review, ReviewVh>(object : DiffUtil.ItemCallback<Review>() {
        /**
         * Rows match by id, so a review whose fields change keeps its row and is rebound in place.
         */
        override fun areItemsTheSame(oldItem: Review, newItem: Review) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Review, newItem: Review) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewVh(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_review_big, parent, false)
        )

        override fun onBindViewHolder(holder: ReviewVh, position: Int) {
            val review = getItem(position)
            holder.itemView.findViewById<TextView>(R.id.review_author).text = review.authorName
            // stars is turned into a Float for the RatingBar; for example, 4 becomes 4.0.
            holder.itemView.findViewById<RatingBar>(R.id.review_rating).rating = review.stars.toFloat()
            holder.itemView.findViewById<TextView>(R.id.review_text).text = review.text
        }
    }

    private class ReviewVh(view: View) : RecyclerView.ViewHolder(view)
}
