/*
 * Binds a list of categories into small coloured tiles. setItems replaces the list, and each bind
 * sets the tile's colours, title and a debounced tap that reports the category id.
 */
package com.valdarix.fling.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemCategorySmallBinding
import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.utils.setDebouncedClickListener

/**
 * The home screen's strip of categories. A tap reports the category's id.
 */
class CategoriesAdapter(
    private val clickListener: (String) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.VH>() {
    class VH(val binding: ListItemCategorySmallBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<BookCategory> = emptyList()

    /**
     * The whole list is swapped and redrawn with no diffing, so every visible tile rebinds.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(categories: List<BookCategory>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        ListItemCategorySmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val category = items[position]
        // The listener is set again on each bind so a recycled holder reports its current
        // category, not the one it showed before.
        holder.binding.root.setDebouncedClickListener { clickListener(category.id) }
        // A category without a colour of its own takes the first fallback colour of the tags grid.
        holder.binding.categoryColor.setBackgroundColor(Color.parseColor(category.color ?: "#9B3800"))
        // Without an overlay colour the tint falls back to white; a malformed overlay string
        // throws just like the main colour.
        holder.binding.categoryColorOverlay.imageTintList =
            ColorStateList.valueOf(category.overlayColor?.let { Color.parseColor(it) } ?: Color.WHITE)
        holder.binding.categoryTitle.text = category.title
    }
}
