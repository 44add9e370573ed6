/*
 * Shows illustration thumbnails through ListAdapter, which matches items by image id and compares
 * their contents by equality. The caller marks one item with setSelectedJourney, and each tap goes
 * back through the constructor callback.
 */
package com.valdarix.fling.ui.audio

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.utils.loadImage

/**
 * The player's row of illustration thumbnails; the selected one is shown fully opaque.
 */
class JourneySmallSelectableImagesAdapter(
    private val onClick: (JourneyImageUi) -> Unit
) : ListAdapter<JourneyImageUi, JourneySmallSelectableImagesAdapter.Holder>(Diff) {

    /**
     * Null until setSelectedJourney is first called, so every thumbnail starts at half opacity.
     */
    private var selectedId: JourneyImageId? = null

    fun setSelectedJourney(id: JourneyImageId) {
        selectedId = id
        // Refreshes all rows, because both the previously selected and the newly selected rows
        // need their alpha rebound, and their positions are not tracked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 56 dp converted to pixels: at density 2.0 this gives 112 px, with a 14 px end margin.
        val size = (parent.resources.displayMetrics.density * 56).toInt()
        val view = ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.loadImage(item.imageRef)
        holder.image.alpha = if (item.id == selectedId) 1f else 0.5f
        holder.image.setOnClickListener { onClick(item) }
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private object Diff : DiffUtil.ItemCallback<JourneyImageUi>() {
        override fun areItemsTheSame(oldItem: JourneyImageUi, newItem: JourneyImageUi) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: JourneyImageUi, newItem: JourneyImageUi) = oldItem == newItem
    }
}
