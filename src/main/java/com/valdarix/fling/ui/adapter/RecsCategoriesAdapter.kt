/*
 * Fills a row of category tags from a list given through setItems, using the same item layout as
 * CategoriesAdapter.
 */
package com.valdarix.fling.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.databinding.ListItemCategorySmallBinding
import com.valdarix.fling.domain.data.BookCategory

/**
 * The row of a recommended book's categories: each a small tag with the category's colour and
 * title.
 */
class RecsCategoriesAdapter : RecyclerView.Adapter<RecsCategoriesAdapter.VH>() {

    class VH(val binding: ListItemCategorySmallBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<BookCategory> = emptyList()

    /**
     * Replaces the list and redraws every tag, with no diffing.
     */
    fun setItems(categories: List<BookCategory>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        ListItemCategorySmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * The fallback colour differs from CategoriesAdapter's. This adapter never sets
     * categoryColorOverlay or a click listener, so tags here are not tappable.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.binding.categoryColor.setBackgroundColor(Color.parseColor(item.color ?: "#3C1E94"))
        holder.binding.categoryTitle.text = item.title
    }

    override fun getItemCount(): Int = items.size
}
