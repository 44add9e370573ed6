/*
 * Shows review tiles through a ListAdapter. It diffs each submitted list on review id and
 * equality, and routes every tile's tap to one callback.
 */
package com.valdarix.fling.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.ui.data.BaseReviewUi

/**
 * The top reviews row of the book page; a tap on any tile opens all reviews.
 */
class ReviewTilesAdapter(
    private val onClick: () -> Unit
) : ListAdapter<BaseReviewUi, ReviewTilesAdapter.ReviewTileVh>(object : DiffUtil.ItemCallback<BaseReviewUi>() {
    /**
     * Two entries with the same id count as one item, so a changed rating or text rebinds that
     * tile in place instead of removing and re-adding it.
     */
    override fun areItemsTheSame(oldItem: BaseReviewUi, newItem: BaseReviewUi) = oldItem.id == newItem.id
    /**
     * Relies on BaseReviewUi's equals to detect changed content.
     */
    override fun areContentsTheSame(oldItem: BaseReviewUi, newItem: BaseReviewUi) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewTileVh(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_review_tile, parent, false)
    )

    // Views are looked up with findViewById on each bind, since the holder keeps no references of
    // its own.
    override fun onBindViewHolder(holder: ReviewTileVh, position: Int) {
        val review = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.review_author).text = review.authorName
        holder.itemView.findViewById<RatingBar>(R.id.review_rating).rating = review.stars.toFloat()
        holder.itemView.findViewById<TextView>(R.id.review_text).text = review.text
        // Every tile calls the same callback, so the tap carries no review or position.
        holder.itemView.setOnClickListener { onClick() }
    }

    class ReviewTileVh(view: View) : RecyclerView.ViewHolder(view)
}
