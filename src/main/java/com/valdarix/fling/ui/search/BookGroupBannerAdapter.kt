/*
 * Shows book group banners in a RecyclerView, choosing a large or normal card layout per item from
 * isLargeBanner. onCreateViewHolder inflates the binding for that view type, and the holder fills
 * the views according to the binding's runtime class. Each bound root stores its item in its tag
 * and uses one shared click listener, which reads the tag back and passes the item to the
 * constructor callback.
 */
package com.valdarix.fling.ui.search

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valdarix.fling.databinding.ListItemCategoryRectangleBigBinding
import com.valdarix.fling.databinding.ListItemCategoryRectangleBinding
import com.valdarix.fling.utils.loadImage

class BookGroupBannerAdapter(
    private val onCatClickListener: (BookGroupBannerUi) -> Unit
) : ListAdapter<BookGroupBannerUi, BookGroupBannerAdapter.VH>(DiffCallback) {

    /**
     * getItemViewType returns these values and onCreateViewHolder branches on them, so any other
     * value makes it throw.
     */
    object Keys {
        const val VIEW_TYPE_NORMAL_ITEM = 1
        const val VIEW_TYPE_BIG_ITEM = 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLargeBanner) {
            Keys.VIEW_TYPE_BIG_ITEM
        } else {
            Keys.VIEW_TYPE_NORMAL_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        //attachToParent value must be false! If true, then the method returns parent, not the new view
        return when (viewType) {
            Keys.VIEW_TYPE_NORMAL_ITEM -> {
                val binding =
                    ListItemCategoryRectangleBinding.inflate(inflater, parent, false)
                VH(binding)
            }
            Keys.VIEW_TYPE_BIG_ITEM -> {
                val binding =
                    ListItemCategoryRectangleBigBinding.inflate(inflater, parent, false)
                VH(binding)
            }
            else -> {
                throw RuntimeException("Unknown view type $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, holder.binding)
    }

    /**
     * All holders share this one listener; a clicked view whose tag is not a banner is ignored.
     */
    private val catClickListener = View.OnClickListener {
        val item = it.tag as? BookGroupBannerUi ?: return@OnClickListener
        onCatClickListener.invoke(item)
    }

    inner class VH(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The binding class created in onCreateViewHolder picks the branch; any other binding type
         * binds nothing.
         */
        fun bindItem(item: BookGroupBannerUi, binding: ViewBinding) {
            when (binding) {
                is ListItemCategoryRectangleBigBinding -> {
                    binding.categoryTitle.text = item.title
                    binding.categorySubtitle.text = item.subTitle
                    binding.categoryIcon.loadImage(item.imageRef)
                    binding.root.applyGradientBackground(item.bgColors)
                    binding.root.tag = item
                    binding.root.setOnClickListener(catClickListener)
                }
                is ListItemCategoryRectangleBinding -> {
                    binding.categoryIcon.loadImage(item.imageRef)
                    binding.categoryTitle.text = item.title
                    // first() throws on an empty list, which is the default for bgColors, so
                    // normal banners need at least one colour.
                    binding.categoryColor.setBackgroundColor(item.bgColors.first())
                    binding.root.tag = item
                    binding.root.setOnClickListener(catClickListener)
                }
            }
        }

        private fun ConstraintLayout.applyGradientBackground(bgColors: List<Int>) {
            // A single colour is doubled so the gradient gets two stops, e.g. [red] becomes [red,
            // red]; an empty list stays empty and is skipped below.
            val colors: IntArray = if (bgColors.size == 1) {
                intArrayOf(bgColors[0], bgColors[0])
            } else {
                bgColors.toIntArray()
            }
            // Recolours only when the background is a LayerDrawable whose first layer is a
            // GradientDrawable; otherwise the layout's background stays unchanged.
            if (colors.size >= 2) {
                (background as? LayerDrawable)?.getDrawable(0)?.let { gradient ->
                    (gradient as? GradientDrawable)?.colors = colors
                }
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<BookGroupBannerUi>() {
        override fun areItemsTheSame(oldItem: BookGroupBannerUi, newItem: BookGroupBannerUi): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: BookGroupBannerUi, newItem: BookGroupBannerUi): Boolean {
            // Data class equality compares every field, including bgColors, so any change redraws
            // the row.
            return oldItem == newItem
        }
    }
}
