/*
 * Shows a book's journey images in a RecyclerView list, diffing each submitted list by image id
 * and by equality. Each row loads the picture, shows or hides a lock overlay with its crystal
 * price, and passes taps on the row to the onClick callback given by the owner.
 */
package com.valdarix.fling.ui.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.utils.loadImage

/**
 * The illustrations row of the book page; a locked one shows its crystal price over the picture.
 */
class BookImagesAdapter(
    private val onClick: (JourneyImageUi) -> Unit
) : ListAdapter<JourneyImageUi, BookImagesAdapter.JourneyImageVh>(object : DiffUtil.ItemCallback<JourneyImageUi>() {
    override fun areItemsTheSame(oldItem: JourneyImageUi, newItem: JourneyImageUi) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: JourneyImageUi, newItem: JourneyImageUi) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = JourneyImageVh(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_book_journey_image, parent, false)
    )

    override fun onBindViewHolder(holder: JourneyImageVh, position: Int) {
        val image = getItem(position)
        holder.itemView.findViewById<ImageView>(R.id.image_card).loadImage(image.imageRef)
        // Visibility is set in both cases because rows are recycled, so a row that showed a locked
        // image must hide its overlay again.
        holder.itemView.findViewById<View>(R.id.container_lock).visibility =
            if (image.isLocked) View.VISIBLE else View.GONE
        // The price is written even for unlocked images, where the hidden overlay keeps it out of
        // sight.
        holder.itemView.findViewById<TextView>(R.id.unlock_price_view).text = image.unlockCrystalPrice.toString()
        // The listener is replaced on each bind, so a tap reports the image now bound to this row.
        holder.itemView.setOnClickListener { onClick(image) }
    }

    class JourneyImageVh(view: View) : RecyclerView.ViewHolder(view)
}
