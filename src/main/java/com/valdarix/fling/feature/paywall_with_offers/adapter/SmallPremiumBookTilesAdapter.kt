/*
 * Shows each BookTileUi as a square tile holding only its image: DiffCallback diffs the submitted
 * lists, holders wrap the inflated square binding, and binding loads the item's imageRef.
 */
package com.valdarix.fling.feature.paywall_with_offers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemBookTileSquareBinding
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.utils.loadImage

/**
 * Covers of the premium books the paywall unlocks.
 */
class SmallPremiumBookTilesAdapter :
    ListAdapter<BookTileUi, SmallPremiumBookTilesAdapter.VH>(DiffCallback) {

    class VH(val binding: ListItemBookTileSquareBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        ListItemBookTileSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.bookTileImage.loadImage(getItem(position).imageRef)
    }

    object DiffCallback : DiffUtil.ItemCallback<BookTileUi>() {
        /**
         * Identity is bookId, so a tile that keeps its bookId across lists is moved or rebound,
         * not removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: BookTileUi, newItem: BookTileUi) = oldItem.bookId == newItem.bookId
        /**
         * Compares with equals, so a change in any field it checks rebinds the tile even when
         * imageRef is unchanged.
         */
        override fun areContentsTheSame(oldItem: BookTileUi, newItem: BookTileUi) = oldItem == newItem
    }
}
