/*
 * Shows a list of category or tag chips, each with a background color, a tinted overlay image and
 * a title, and reports the tapped model to clickListener. Each row is drawn from its bookCategory
 * when that is present, and from its tags otherwise. Colors come from the model's color strings;
 * the background falls back to the colors palette by position, and the overlay falls back to
 * white. DiffCallback matches rows on bookCategory and tags together.
 */
package com.valdarix.fling.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemCategorySmallBinding
import com.valdarix.fling.domain.data.BookCategoryTagModel
import com.valdarix.fling.utils.getCycled
import com.valdarix.fling.utils.setDebouncedClickListener

class CategoriesTagsAdapter(
    private val clickListener: (BookCategoryTagModel) -> Unit
) : ListAdapter<BookCategoryTagModel, CategoriesTagsAdapter.VH>(DiffCallback()) {
    class VH(
        val binding: ListItemCategorySmallBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val bgView: View = binding.categoryColor
        val overlayView: ImageView = binding.categoryColorOverlay
        val titleView: TextView = binding.categoryTitle
    }

    /**
     * Fallback background palette, parsed once per adapter and read through getCycled with the row
     * position when the model gives no color.
     */
    val colors = listOf(
        "#9B3800",
        "#3C1E94",
        "#821E3C",
        "#5A3E6B",
        "#1837A6",
        "#963232"
    ).map {
        Color.parseColor(it)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        ListItemCategorySmallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // The handler is replaced on every bind, so it captures the item currently at this
        // position.
        holder.binding.root.setDebouncedClickListener {
            clickListener(item)
        }
        // A category takes precedence over tags
        item.bookCategory?.let { category ->
            val bgColor = category.color?.let { Color.parseColor(it) } ?: colors.getCycled(position)
            val overlayColor = category.overlayColor?.let { Color.parseColor(it) } ?: Color.WHITE
            holder.bgView.setBackgroundColor(bgColor)
            holder.overlayView.imageTintList = ColorStateList.valueOf(overlayColor)
            holder.titleView.text = category.title
        } ?: item.tags?.let { tags ->
            val bgColor = tags.color?.let { Color.parseColor(it) } ?: colors.getCycled(position)
            val overlayColor = tags.overlayColor?.let { Color.parseColor(it) } ?: Color.WHITE
            holder.bgView.setBackgroundColor(bgColor)
            holder.overlayView.imageTintList = ColorStateList.valueOf(overlayColor)
            holder.titleView.text = tags.title
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BookCategoryTagModel>() {
        override fun areItemsTheSame(
            oldItem: BookCategoryTagModel,
            newItem: BookCategoryTagModel
        ): Boolean {
            // Identity uses both fields together. A row whose category or tags value changes is
            // treated as a different item, not as the same item with new content.
            return oldItem.bookCategory == newItem.bookCategory && oldItem.tags == newItem.tags
        }

        override fun areContentsTheSame(
            oldItem: BookCategoryTagModel,
            newItem: BookCategoryTagModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
