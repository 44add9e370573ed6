/*
 * Binds a book preview row: loads the cover image and, only when the item has a series tag, shows
 * a badge giving its position within the series.
 */
package com.valdarix.fling.ui.book.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemBookPreviewBinding
import com.valdarix.fling.domain.usecase.BookSeriesPreviewUi
import com.valdarix.fling.utils.loadImage

class SeriesHeaderItemVh(private val b: ListItemBookPreviewBinding) :
    RecyclerView.ViewHolder(b.root) {

    fun bind(item: BookSeriesPreviewUi) {
        b.bookImage.loadImage(item.pictureRef)
        item.seriesTag?.run {
            b.bookSeriesBadge.text =
                itemView.context.getString(R.string.text_x_of_y, indexInSeries.inc(), seriesSize)
            b.bookSeriesBadge.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE keeps the badge's space in the layout.
            b.bookSeriesBadge.visibility = View.INVISIBLE
        }
    }
}
