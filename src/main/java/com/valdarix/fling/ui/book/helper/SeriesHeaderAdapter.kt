/*
 * Binds a fixed list of series previews to cover rows: each holder is inflated from
 * list_item_book_preview and given the item at its position, and the count is the list's size;
 * nothing here sends change notifications.
 */
package com.valdarix.fling.ui.book.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemBookPreviewBinding
import com.valdarix.fling.domain.usecase.BookSeriesPreviewUi

/**
 * The covers of the series in the book screen header.
 */
class SeriesHeaderAdapter(
    private val items: List<BookSeriesPreviewUi>
) : RecyclerView.Adapter<SeriesHeaderItemVh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesHeaderItemVh =
        SeriesHeaderItemVh(ListItemBookPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SeriesHeaderItemVh, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
